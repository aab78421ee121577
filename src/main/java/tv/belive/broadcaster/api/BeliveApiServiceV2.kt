/*
 * Declares the studio-based REST endpoints under api/ as a Retrofit interface: reading the current
 * user and a studio, adding, updating and deleting its streams, marking a stream solo, requesting
 * guestship, starting and stopping broadcasting, and listing broadcasts. Every studio call puts
 * studioId into the path, and calls on a single stream also take streamId.
 */
package tv.belive.broadcaster.api

import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import tv.belive.broadcaster.models.v2.BroadcastModel
import tv.belive.broadcaster.models.v2.StreamModel
import tv.belive.broadcaster.models.v2.StreamSoloModel
import tv.belive.broadcaster.models.v2.StudioModel
import tv.belive.broadcaster.models.v2.UserModel

interface BeliveApiServiceV2 {
  @GET("api/users/me")
  fun me(): Observable<UserModel>

  @GET("api/studios/{studioId}")
  fun studio(@Path("studioId") studioId: String): Observable<StudioModel>

  /**
   * Sends a StreamModel as the body and parses the response into a StreamModel; updateStream does
   * the same via PUT.
   */
  @POST("api/studios/{studioId}/streams")
  fun addStream(@Path("studioId") studioId: String, @Body body: StreamModel): Observable<StreamModel>

  @PUT("api/studios/{studioId}/streams/{streamId}")
  fun updateStream(
    @Path("studioId") studioId: String,
    @Path("streamId") streamId: String,
    @Body body: StreamModel
  ): Observable<StreamModel>

  /**
   * Typed as Any, so the response body is not mapped to a model; setStreamSolo is the same.
   */
  @DELETE("api/studios/{studioId}/streams/{streamId}")
  fun deleteStream(@Path("studioId") studioId: String, @Path("streamId") streamId: String): Observable<Any>

  @PUT("api/studios/{studioId}/streams/solo")
  fun setStreamSolo(@Path("studioId") studioId: String, @Body body: StreamSoloModel): Observable<Any>

  @POST("api/studios/{studioId}/guestship")
  fun guestship(@Path("studioId") studioId: String): Single<Unit>

  @POST("api/studios/{studioId}/start_broadcasting")
  fun startBroadcasting(@Path("studioId") studioId: String): Observable<Unit>

  @POST("api/studios/{studioId}/stop_broadcasting")
  fun stopBroadcasting(@Path("studioId") studioId: String): Observable<Unit>

  @GET("api/studios/{studioId}/broadcasts")
  fun broadcasts(@Path("studioId") studioId: String): Observable<List<BroadcastModel>>
}
