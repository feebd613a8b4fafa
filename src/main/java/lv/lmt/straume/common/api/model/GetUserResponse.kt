/*
 * Holds a user account as Gson builds it from JSON, with nested lists of profiles, subscriptions
 * and acceptances, plus access rights and device details. Every field has a default, so keys
 * missing from the JSON keep those defaults.
 */
package lv.lmt.straume.common.api.model

import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer
import com.google.gson.annotations.JsonAdapter
import org.joda.time.DateTime

/**
 * The three timestamps go through DateObjectDeserializer instead of Gson's own handling, and stay
 * null when absent. Since every parameter has a default, Kotlin emits a no-argument constructor
 * that Gson can call.
 */
data class GetUserResponse constructor(
  val id: String = "",
  val name: String = "",
  val email: String = "",
  val obfuscatedEmail: String = "",
  val isPasswordInUse: Boolean = false,
  val externalAuthLinks: List<ExternalAuthLink> = listOf(),
  val tvSubscriptions: List<KtnSubscription> = listOf(),
  @field:JsonAdapter(DateObjectDeserializer::class)
  val createdAt: DateTime? = null,
  @field:JsonAdapter(DateObjectDeserializer::class)
  val updatedAt: DateTime? = null,
  val agreementVersion: Int = 0,
  @field:JsonAdapter(DateObjectDeserializer::class)
  val emailVerifiedAt: DateTime? = null,
  val isNewUser: Boolean = false,
  val profiles: List<Profile> = listOf(),
  val acceptanceRequired: Boolean = false,
  val acceptances: List<UserAcceptance> = listOf(),
  val accessRights: AccessRights = AccessRights(),
  val currentDeviceId: Int? = null,
  val currentProfileDevice: UserDevice? = null,
  val hasTveAuth: Boolean = false
)
