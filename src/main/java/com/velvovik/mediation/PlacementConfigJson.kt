/*
 * Parses a placement configuration JSON string and tightens its getters so that an absent key, a
 * zero number or an empty string all throw MissingValueException; the id helpers build keys by
 * prefixing the ad type.
 */
package com.velvovik.mediation

import errors.MissingValueException
import org.json.JSONException
import org.json.JSONObject

class PlacementConfigJson @Throws(JSONException::class) constructor(json: String) : JSONObject(json) {

    override fun opt(name: String?): Any? {
        // A null name returns null rather than reaching the base lookup.
        return if (name == null) null else super.opt(name)
    }

    override fun getLong(name: String): Long {
        val value = optLong(name, 0)
        // A stored 0 is rejected just like an absent key.
        if (value == 0L) throw MissingValueException(name, 0)
        return value
    }

    override fun getInt(name: String): Int {
        val value = optInt(name, 0)
        if (value == 0) throw MissingValueException(name, 0)
        return value
    }

    override fun getString(name: String): String {
        val value = optString(name)
        if (value.isEmpty()) throw MissingValueException(name, 0)
        return value
    }

    fun getBannerId(id: String): String {
        return getString("banner_$id")
    }

    fun getInterstitialId(id: String): String {
        return getString("inter_$id")
    }

    fun getRewardId(id: String): String {
        return getString("reward_$id")
    }
}
