/*
 * Base fragment that inflates the subclass layout without attaching it, then calls initView and
 * initData once the view exists. tokenExpired opens the login screen on a fresh task.
 */
package com.elrivio.cheliang.storage.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.elrivio.cheliang.storage.ui.login.LoginActivity

abstract class BaseFragment : Fragment() {
    abstract fun getLayoutResId(): Int
    abstract fun initView()
    abstract fun initData()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, so initData repeats whenever the view is recreated.
        initView()
        initData()
        super.onViewCreated(view, savedInstanceState)
    }
    fun tokenExpired(){
        val intent= Intent(context, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
}
