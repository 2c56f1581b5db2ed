/*
 * Small top-level helpers: one formats a prefix of an argument array, one moves a builder's text
 * into another builder, one fills a map with four entries, one always throws, and one maps stage
 * codes to names. The JvmName gives Java callers the class name b0_2.
 */
@file:JvmName("b0_2")

package com.applovin.exoplayer2.l

import java.util.Arrays
import java.util.HashMap
import kotlin.jvm.internal.Intrinsics

/**
 * Only the first count elements are used. A count above the array size pads with nulls, and a
 * negative count throws. The message names the expression in the null-check failure.
 */
fun a(args: Array<Any?>, count: Int, format: String, message: String): String {
    val result = String.format(format, *Arrays.copyOf(args, count))
    Intrinsics.checkNotNullExpressionValue(result, message)
    return result
}

/**
 * The passed builder is not cleared; the caller gets a new builder that starts with next.
 */
fun b(builder: StringBuilder, text: String, target: StringBuilder, next: String): StringBuilder {
    builder.append(text)
    target.append(builder.toString())
    return StringBuilder(next)
}

fun c(
    first: Int,
    map: HashMap<String, Int>,
    firstKey: String,
    second: Int,
    secondKey: String,
    third: Int,
    thirdKey: String,
    fourth: Int,
    fourthKey: String
) {
    // Puts run in order, so a repeated key keeps the later value; if firstKey equals fourthKey,
    // fourth wins.
    map.put(firstKey, first)
    map.put(secondKey, second)
    map.put(thirdKey, third)
    map.put(fourthKey, fourth)
}

fun d(value: Any?, first: Int, second: Int, third: Int) {
    // Throws on every call, whatever the arguments.
    throw NullPointerException()
}

// Returns the stage name for a 1-based stage code, or "null".
fun e(stage: Int): String {
    if (stage == 1) {
        return "INITIALIZE"
    }
    if (stage == 2) {
        return "RESOURCE_CACHE"
    }
    if (stage == 3) {
        return "DATA_CACHE"
    }
    if (stage == 4) {
        return "SOURCE"
    }
    if (stage == 5) {
        return "ENCODE"
    }
    if (stage == 6) {
        return "FINISHED"
    }
    return "null"
}
