/*
 * Declares Retrofit calls for an OAuth authorize request, defaulting to the token response type,
 * and a login request.
 */
package tv.belive.broadcaster.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface BeliveAuthService {
  @GET("oauth/authorize")
  fun authorize(
    @Query("client_id") clientId: String,
    @Query("response_type") responseType: String = "token",
    @Query("redirect_uri") redirectUri: String
  ): Single<Any>

  @GET("auth/login")
  fun login(): Single<Unit>
}
