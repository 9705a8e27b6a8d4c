/*
 * Holds one release's changelog for kotlinx serialization; every field has a default, so absent
 * keys decode as empty text, zero or empty lists.
 */
package com.renvinor.three.changelog

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Changelog(
    val version: String = "",
    val versionCode: Int = 0,
    val description: String = "",
    val new: List<String> = emptyList(),
    val improvements: List<String> = emptyList(),
    val fix: List<String> = emptyList()
) {
    /**
     * An empty companion gives extension functions a `Changelog.` receiver to attach to.
     */
    companion object
}
