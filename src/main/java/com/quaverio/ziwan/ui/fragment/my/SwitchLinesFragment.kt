/*
 * Lets the user choose one of four network lines and stores the choice in App.line as 0 to 3. The
 * radio group listener writes App.line, and initView then checks the button matching the stored
 * value. Because the listener is attached before that check, the check calls it and writes the
 * same value back.
 */
package com.quaverio.ziwan.ui.fragment.my

import android.os.Bundle

import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.databinding.FragmentSwitchLinesBinding

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

/**
 * 描述：线路切换
 */
class SwitchLinesFragment : BaseFragment<BaseViewModel, FragmentSwitchLinesBinding>() {

    override fun layoutId(): Int = R.layout.fragment_switch_lines

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.customTopBar.setOnBackPressedListener {
            nav().navigateUp()
        }

        // Maps each radio button to its line number; any other id leaves App.line unchanged.
        mDatabind.rgLines.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                R.id.rb_default->{
                    App.line=0
                }
                R.id.rb_line_one->{
                    App.line=1
                }
                R.id.rb_line_two->{
                    App.line=2
                }
                R.id.rb_line_three->{
                    App.line=3
                }
            }
        }

        // Restores the stored choice; a value outside 0 to 3 leaves no button checked.
        when(App.line){
            0->{
                mDatabind.rgLines.check(R.id.rb_default)
            }
            1->{
                mDatabind.rgLines.check(R.id.rb_line_one)
            }
            2->{
                mDatabind.rgLines.check(R.id.rb_line_two)
            }
            3->{
                mDatabind.rgLines.check(R.id.rb_line_three)
            }
        }
    }

    override fun createObserver() {
    }

    override fun lazyLoadData() {
    }
}
