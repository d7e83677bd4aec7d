/* Stand-in for RollViewPager (com.jude.rollviewpager), which is not served here. */
package com.jude.rollviewpager.hintview;

/** The marks under the pages that show which one is on. */
public interface HintView {
    void initView(int length);

    void setCurrent(int current);
}
