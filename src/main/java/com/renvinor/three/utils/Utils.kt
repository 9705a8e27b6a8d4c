/*
 * Small helpers for fragments: reaching MainApplication, converting dp to pixels, reading the
 * screen width and navigating by action id.
 */
package com.renvinor.three.utils

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.renvinor.three.MainApplication

/**
 * Throws if the fragment has no activity or if the application is not a MainApplication.
 */
fun Fragment.requireApplication(): MainApplication = requireActivity().application as MainApplication

/**
 * Scales by the display density, so 16dp at density 2.0 gives 32px. A null context throws
 * NullPointerException.
 */
fun dpToPx(dp: Float, context: Context?): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context!!.resources.displayMetrics)

fun screenWidth(activity: Activity): Float = activity.resources.displayMetrics.widthPixels.toFloat()

fun NavController.navigateTo(@IdRes actionId: Int) = navigate(actionId)
