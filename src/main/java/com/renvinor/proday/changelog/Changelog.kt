/*
 * Serializable changelog entry. @EncodeDefault writes every field even at its default, missing
 * fields decode to the empty defaults, and @Keep protects the class from shrinking.
 */
package com.renvinor.proday.changelog

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Changelog(
    @EncodeDefault val version: String = "",
    @EncodeDefault val versionCode: Int = 0,
    @EncodeDefault val description: String = "",
    @EncodeDefault val new: List<String> = listOf(),
    @EncodeDefault val improvements: List<String> = listOf(),
    @EncodeDefault val fix: List<String> = listOf(),
)
