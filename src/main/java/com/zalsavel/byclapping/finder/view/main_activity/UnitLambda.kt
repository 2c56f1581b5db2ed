package com.zalsavel.byclapping.finder.view.main_activity

/** A lambda that will return [Unit]. */
@JvmField
@Suppress("ObjectLiteralToLambda")
val UnitLambda: () -> Unit = object : () -> Unit {
    // The body is empty, so calling UnitLambda has no effect and returns Unit.
    override fun invoke() {
    }
}
