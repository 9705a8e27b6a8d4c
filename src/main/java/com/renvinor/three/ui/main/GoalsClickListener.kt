/*
 * A click listener that maps a fixed code to a navigation action out of the main screen and runs
 * it through the fragment's NavController.
 */
package com.renvinor.three.ui.main

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.renvinor.proday.R
import com.renvinor.three.utils.navigateTo

/** Opens the screen of the home view's code: 0 history, 1 task chooser, 2 options, 3 achievements. */
class GoalsClickListener(private val fragment: Fragment, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any code other than 0, 1 or 2 leads to achievements. findNavController throws
        // IllegalStateException when the fragment is not inside a navigation host.
        fragment.findNavController().navigateTo(when (code) {
            0 -> R.id.action_mainFragment_to_historyFragment
            1 -> R.id.action_mainFragment_to_taskChooserFragment
            2 -> R.id.action_mainFragment_to_optionsFragment
            else -> R.id.action_mainFragment_to_achievementsFragment
        })
    }
}
