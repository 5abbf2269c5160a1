package com.elrivio.cheliang.storage.util

import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import com.elrivio.cheliang.storage.view.LetterIndexView

/**
 * Ties the A-Z index to the list: touching a letter shows it in hintView and, when letterMap holds
 * it (letter -> index of the first group starting with that letter), moves the list to that group.
 * Lifting the finger hides the hint. Replaces any listener already set on letterIndexView.
 */
class IndexControl(
    private val listView: ExpandableListView,
    letterIndexView: LetterIndexView,
    private val hintView: TextView,
    private val letterMap: Map<String, Int>
) {
    init {
        letterIndexView.setOnTouchingLetterChangedListener(object : LetterIndexView.OnTouchingLetterChangedListener {
            override fun onHit(letter: String?) {
                if (letter == null) return
                hintView.text = letter
                hintView.visibility = View.VISIBLE
                letterMap[letter]?.let { listView.setSelectedGroup(it) }
            }

            override fun onCancel() {
                hintView.visibility = View.GONE
            }
        })
    }
}
