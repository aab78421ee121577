/*
 * Declares older REST endpoints as a Retrofit interface returning RxJava observables: starting and
 * stopping a broadcast by slug, listing broadcasts, exchanging a Facebook token for a user scope,
 * and fetching the user and settings.
 */
package tv.belive.broadcaster.api

import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import tv.belive.broadcaster.models.v1.BroadcastModel
import tv.belive.broadcaster.models.v1.SettingsModel
import tv.belive.broadcaster.models.v1.UserScopeModel

interface BeliveApiServiceV1 {
  /**
   * Form-encodes prod_key into the request body and carries the token in the X-XSRF-TOKEN header;
   * stopBroadcast below uses the same shape.
   */
  @FormUrlEncoded
  @POST("broadcasts/{slug}/live_start")
  fun startBroadcast(
    @Header("X-XSRF-TOKEN") token: String,
    @Path("slug") slug: String,
    @Field("prod_key") productKey: String
  ): Observable<Unit>

  @FormUrlEncoded
  @POST("broadcasts/{slug}/live_stop")
  fun stopBroadcast(
    @Header("X-XSRF-TOKEN") token: String,
    @Path("slug") slug: String,
    @Field("prod_key") productKey: String
  ): Observable<Unit>

  @GET("broadcasts/list.json")
  fun broadcasts(@Query("include_user_f2f") includeUserF2F: Boolean): Observable<List<BroadcastModel>>

  /**
   * Retrofit omits a null origin from the query, but the empty-string default still sends origin
   * with no value.
   */
  @GET("auth/facebook_access_token/callback")
  fun facebookAccessToken(
    @Query("format") format: String = "json",
    @Query("access_token") accessToken: String,
    @Query("origin") origin: String? = ""
  ): Observable<UserScopeModel>

  @GET("me.json")
  fun me(): Observable<UserScopeModel>

  @GET("settings.json")
  fun settings(): Observable<SettingsModel>
}
