/*
 * Builds explicit intents that target a reified component class and fills them with flags, a
 * bundle and key/value extras, then either returns the intent or starts it from an Activity,
 * Fragment or plain Context. Every builder follows the same order: create the intent, replace its
 * flags, copy the bundle, then pass each pair through a runtime type switch that picks the
 * matching putExtra overload. Because pairs are written after the bundle, a pair whose key is
 * already in the bundle overwrites it. The launchers gather one optional pair and an optional
 * collection into one list before the switch, so the single pair is written first and a repeated
 * key in the collection wins.
 */
package com.elrivio.cheliang.storage.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment

/**
 * Returns the intent without starting it, so the caller can still change it before use. Pairs are
 * written in list order, and a null pair, a null value or a value that matches no branch adds no
 * extra and raises no error.
 */
inline fun <reified T : Context> Context.getIntent(
    flags: Int? = null,
    extra: Bundle? = null,
    pairs: List<Pair<String, Any?>?>? = null
): Intent {
    // T is reified, which is why the function is inline, and that lets T::class.java be read at
    // runtime to name the target class.
    val intent: Intent = Intent(this, T::class.java)
    // Assigning flags replaces whatever the intent held, so callers who need several flags combine
    // them with or before passing them.
    if (flags != null) {
        intent.flags = flags
    }
    // The bundle's entries are copied before the pairs, so if key "id" is in both, the intent
    // keeps the pair's value.
    if (extra != null) {
        intent.putExtras(extra)
    }
    if (pairs != null) {
        for (pair in pairs) {
            // A null entry in the list is skipped rather than failing the whole build.
            if (pair != null) {
                val (key, value) = pair
                // Branches are tested top to bottom and the first match wins. String comes before
                // CharSequence, so a String uses the String overload. Parcelable comes before
                // Serializable, so a value implementing both is stored as a Parcelable. The boxed
                // primitives are Serializable too and stay out of that branch only because they
                // are tested first.
                when (value) {
                    is Int -> intent.putExtra(key, value)
                    is Byte -> intent.putExtra(key, value)
                    is Char -> intent.putExtra(key, value)
                    is Short -> intent.putExtra(key, value)
                    is Boolean -> intent.putExtra(key, value)
                    is Long -> intent.putExtra(key, value)
                    is Float -> intent.putExtra(key, value)
                    is Double -> intent.putExtra(key, value)
                    is String -> intent.putExtra(key, value)
                    is CharSequence -> intent.putExtra(key, value)
                    is Parcelable -> intent.putExtra(key, value)
                    is Array<*> -> intent.putExtra(key, value as java.io.Serializable)
                    is ArrayList<*> -> intent.putExtra(key, value as java.io.Serializable)
                    is java.io.Serializable -> intent.putExtra(key, value)
                    is BooleanArray -> intent.putExtra(key, value)
                    is ByteArray -> intent.putExtra(key, value)
                    is ShortArray -> intent.putExtra(key, value)
                    is CharArray -> intent.putExtra(key, value)
                    is IntArray -> intent.putExtra(key, value)
                    is LongArray -> intent.putExtra(key, value)
                    is FloatArray -> intent.putExtra(key, value)
                    is DoubleArray -> intent.putExtra(key, value)
                    is Bundle -> intent.putExtra(key, value)
                    is Intent -> intent.putExtra(key, value)
                }
            }
        }
    }
    return intent
}
/**
 * Starts T from this activity with startActivity, taking one pair and a collection instead of a
 * list. The collection's values are typed non-null, while the single pair may carry a null value,
 * which the switch then skips. Called on an Activity, this overload is chosen over the Context one
 * because its receiver is more specific.
 */
inline fun <reified T: Activity> Activity.launchActivity(flags: Int? = null , extra: Bundle? = null, value: Pair<String, Any?>? = null, values: Collection<Pair<String, Any>>? = null) {
    // The single pair goes in first, so with value = "mode" to 1 and values = listOf("mode" to 2),
    // the intent ends up with mode = 2.
    val array = ArrayList<Pair<String, Any?>>()
    value?.let {
        array.add(it)
    }
    values?.let {
        array.addAll(it)
    }
    val intent = Intent(this, T::class.java)
    flags?.let {
        intent.flags = it
    }
    extra?.let {
        intent.putExtras(it)
    }
    for (list in array) {
        // Elements are non-null here, so the safe call only destructures each pair into key k and
        // value v; the else branch drops unsupported values without an error.
        list?.let {
            (k, v) ->
            when (v) {
                is Int -> intent.putExtra(k, v)
                is Byte -> intent.putExtra(k, v)
                is Char -> intent.putExtra(k, v)
                is Short -> intent.putExtra(k, v)
                is Boolean -> intent.putExtra(k, v)
                is Long -> intent.putExtra(k, v)
                is Float -> intent.putExtra(k, v)
                is Double -> intent.putExtra(k, v)
                is String -> intent.putExtra(k, v)
                is CharSequence -> intent.putExtra(k, v)
                is Parcelable -> intent.putExtra(k, v)
                is Array<*> -> intent.putExtra(k, v as java.io.Serializable)
                is ArrayList<*> -> intent.putExtra(k, v as java.io.Serializable)
                is java.io.Serializable -> intent.putExtra(k, v)
                is BooleanArray -> intent.putExtra(k, v)
                is ByteArray -> intent.putExtra(k, v)
                is ShortArray -> intent.putExtra(k, v)
                is CharArray -> intent.putExtra(k, v)
                is IntArray -> intent.putExtra(k, v)
                is LongArray -> intent.putExtra(k, v)
                is FloatArray -> intent.putExtra(k, v)
                is DoubleArray -> intent.putExtra(k, v)
                is Bundle -> intent.putExtra(k, v)
                is Intent -> intent.putExtra(k, v)
                else -> {}
            }
        }
    }
    startActivity(intent)
}

/**
 * Works like Activity.launchActivity but starts T with startActivityForResult, so the result comes
 * back to this activity's onActivityResult tagged with requestCode; the caller picks a code that
 * sets this request apart from its others.
 */
inline fun <reified T: Activity> Activity.launchActivityForResult(requestCode: Int, flags: Int? = null , extra: Bundle? = null, value: Pair<String, Any?>? = null, values: Collection<Pair<String, Any>>? = null) {
    val array = ArrayList<Pair<String, Any?>>()
    value?.let {
        array.add(it)
    }
    values?.let {
        array.addAll(it)
    }
    val intent = Intent(this, T::class.java)
    flags?.let {
        intent.flags = it
    }
    extra?.let {
        intent.putExtras(it)
    }
    for (list in array) {
        list?.let {
            (k, v) ->
            when (v) {
                is Int -> intent.putExtra(k, v)
                is Byte -> intent.putExtra(k, v)
                is Char -> intent.putExtra(k, v)
                is Short -> intent.putExtra(k, v)
                is Boolean -> intent.putExtra(k, v)
                is Long -> intent.putExtra(k, v)
                is Float -> intent.putExtra(k, v)
                is Double -> intent.putExtra(k, v)
                is String -> intent.putExtra(k, v)
                is CharSequence -> intent.putExtra(k, v)
                is Parcelable -> intent.putExtra(k, v)
                is Array<*> -> intent.putExtra(k, v as java.io.Serializable)
                is ArrayList<*> -> intent.putExtra(k, v as java.io.Serializable)
                is java.io.Serializable -> intent.putExtra(k, v)
                is BooleanArray -> intent.putExtra(k, v)
                is ByteArray -> intent.putExtra(k, v)
                is ShortArray -> intent.putExtra(k, v)
                is CharArray -> intent.putExtra(k, v)
                is IntArray -> intent.putExtra(k, v)
                is LongArray -> intent.putExtra(k, v)
                is FloatArray -> intent.putExtra(k, v)
                is DoubleArray -> intent.putExtra(k, v)
                is Bundle -> intent.putExtra(k, v)
                is Intent -> intent.putExtra(k, v)
                else -> {}
            }
        }
    }
    // The request code is passed through unchanged; a code below zero asks for no result, so
    // callers that expect one use zero or more.
    startActivityForResult(intent, requestCode)
}

/**
 * Uses the fragment's host activity as the context for the intent. If the fragment is not
 * attached, activity is null, nothing is built or started and the expression yields null instead
 * of Unit.
 */
inline fun <reified T: Activity> Fragment.launchActivity(flags: Int? = null , extra: Bundle? = null, value: Pair<String, Any?>? = null, values: Collection<Pair<String, Any>>? = null) =
    this.activity?.let {
        activity ->
        val array = ArrayList<Pair<String, Any?>>()
        // Same gathering as the other launchers: the single pair first, then the collection.
        value?.let {
            array.add(it)
        }
        values?.let {
            array.addAll(it)
        }
        // The intent is built from the host activity because a Fragment is not a Context.
        val intent = Intent(activity, T::class.java)
        flags?.let {
            intent.flags = it
        }
        extra?.let {
            intent.putExtras(it)
        }
        for (list in array) {
            list?.let {
                (k, v) ->
                when (v) {
                    is Int -> intent.putExtra(k, v)
                    is Byte -> intent.putExtra(k, v)
                    is Char -> intent.putExtra(k, v)
                    is Short -> intent.putExtra(k, v)
                    is Boolean -> intent.putExtra(k, v)
                    is Long -> intent.putExtra(k, v)
                    is Float -> intent.putExtra(k, v)
                    is Double -> intent.putExtra(k, v)
                    is String -> intent.putExtra(k, v)
                    is CharSequence -> intent.putExtra(k, v)
                    is Parcelable -> intent.putExtra(k, v)
                    is Array<*> -> intent.putExtra(k, v as java.io.Serializable)
                    is ArrayList<*> -> intent.putExtra(k, v as java.io.Serializable)
                    is java.io.Serializable -> intent.putExtra(k, v)
                    is BooleanArray -> intent.putExtra(k, v)
                    is ByteArray -> intent.putExtra(k, v)
                    is ShortArray -> intent.putExtra(k, v)
                    is CharArray -> intent.putExtra(k, v)
                    is IntArray -> intent.putExtra(k, v)
                    is LongArray -> intent.putExtra(k, v)
                    is FloatArray -> intent.putExtra(k, v)
                    is DoubleArray -> intent.putExtra(k, v)
                    is Bundle -> intent.putExtra(k, v)
                    is Intent -> intent.putExtra(k, v)
                    else -> {}
                }
            }
        }
        // Inside let the implicit receiver is still the fragment, so this calls
        // Fragment.startActivity rather than a method on the host.
        startActivity(intent)
    }

/**
 * Fragment version that asks for a result; when the fragment has no host activity, nothing is
 * started and null is returned.
 */
inline fun <reified T: Activity> Fragment.launchActivityForResult(requestCode: Int, flags: Int? = null , extra: Bundle? = null, value: Pair<String, Any?>? = null, values: Collection<Pair<String, Any>>? = null) =
    this.activity?.let {
        // Pairs are gathered in the same order as the other launchers, so a key repeated in values
        // takes the collection's value.
        val array = ArrayList<Pair<String, Any?>>()
        value?.let {
            array.add(it)
        }
        values?.let {
            array.addAll(it)
        }
        // The host activity is looked up again; without it the intent stays null
        val intent = activity?.let { Intent(it, T::class.java) }
        // Each step goes through intent?. because the intent comes from a nullable lookup; the
        // nested it.let calls pass the same value on.
        flags?.let {
            it.let {
                intent?.flags = it
            }
        }
        extra?.let {
            it.let {
                intent?.putExtras(it)
            }
        }
        for (list in array) {
            // Same type switch as getIntent, with every put made through intent?. so that a null
            // intent is left alone.
            list?.let {
                (k, v) ->
                when (v) {
                    is Int -> intent?.putExtra(k, v)
                    is Byte -> intent?.putExtra(k, v)
                    is Char -> intent?.putExtra(k, v)
                    is Short -> intent?.putExtra(k, v)
                    is Boolean -> intent?.putExtra(k, v)
                    is Long -> intent?.putExtra(k, v)
                    is Float -> intent?.putExtra(k, v)
                    is Double -> intent?.putExtra(k, v)
                    is String -> intent?.putExtra(k, v)
                    is CharSequence -> intent?.putExtra(k, v)
                    is Parcelable -> intent?.putExtra(k, v)
                    is Array<*> -> intent?.putExtra(k, v as java.io.Serializable)
                    is ArrayList<*> -> intent?.putExtra(k, v as java.io.Serializable)
                    is java.io.Serializable -> intent?.putExtra(k, v)
                    is BooleanArray -> intent?.putExtra(k, v)
                    is ByteArray -> intent?.putExtra(k, v)
                    is ShortArray -> intent?.putExtra(k, v)
                    is CharArray -> intent?.putExtra(k, v)
                    is IntArray -> intent?.putExtra(k, v)
                    is LongArray -> intent?.putExtra(k, v)
                    is FloatArray -> intent?.putExtra(k, v)
                    is DoubleArray -> intent?.putExtra(k, v)
                    is Bundle -> intent?.putExtra(k, v)
                    is Intent -> intent?.putExtra(k, v)
                    else -> {}
                }
            }
        }

        // This resolves to the fragment's own startActivityForResult, so the result is routed back
        // to this fragment with requestCode.
        startActivityForResult(intent, requestCode)
    }


/**
 * Version for any Context, such as an application context or a service, ending in
 * Context.startActivity. Outside an Activity, Android requires FLAG_ACTIVITY_NEW_TASK, and nothing
 * here adds it, so such callers pass it in flags.
 */
inline fun <reified T: Activity> Context.launchActivity(flags: Int? = null , extra: Bundle? = null, value: Pair<String, Any?>? = null, values: Collection<Pair<String, Any>>? = null) {
    val array = ArrayList<Pair<String, Any?>>()
    value?.let {
        array.add(it)
    }
    values?.let {
        array.addAll(it)
    }
    // Here this is the calling context itself, used both to build the intent and to start it.
    val intent = Intent(this, T::class.java)
    flags?.let {
        intent.flags = it
    }
    extra?.let {
        intent.putExtras(it)
    }
    for (list in array) {
        // The same type switch as the other launchers, so a given set of pairs yields the same
        // extras whichever receiver starts the activity.
        list?.let {
            (k, v) ->
            when (v) {
                is Int -> intent.putExtra(k, v)
                is Byte -> intent.putExtra(k, v)
                is Char -> intent.putExtra(k, v)
                is Short -> intent.putExtra(k, v)
                is Boolean -> intent.putExtra(k, v)
                is Long -> intent.putExtra(k, v)
                is Float -> intent.putExtra(k, v)
                is Double -> intent.putExtra(k, v)
                is String -> intent.putExtra(k, v)
                is CharSequence -> intent.putExtra(k, v)
                is Parcelable -> intent.putExtra(k, v)
                is Array<*> -> intent.putExtra(k, v as java.io.Serializable)
                is ArrayList<*> -> intent.putExtra(k, v as java.io.Serializable)
                is java.io.Serializable -> intent.putExtra(k, v)
                is BooleanArray -> intent.putExtra(k, v)
                is ByteArray -> intent.putExtra(k, v)
                is ShortArray -> intent.putExtra(k, v)
                is CharArray -> intent.putExtra(k, v)
                is IntArray -> intent.putExtra(k, v)
                is LongArray -> intent.putExtra(k, v)
                is FloatArray -> intent.putExtra(k, v)
                is DoubleArray -> intent.putExtra(k, v)
                is Bundle -> intent.putExtra(k, v)
                is Intent -> intent.putExtra(k, v)
                else -> {}
            }
        }
    }
    startActivity(intent)
}
