/*
 * Holds an access token, its expiry value and a refresh token, all mutable.
 */
package lv.lmt.straume.common.api.model

data class GoogleToken constructor(
  var accessToken: String = "",
  var expiresIn: Int = 0,
  var refreshToken: String = ""
)
