package lib.wordbit.learning.cover

import lib.wordbit.learning.LearningFragment

/**
 * The learning screen in cover mode: the content starts covered, and a tap on the cover reveals it.
 */
open class CoverLearningFragment : LearningFragment() {
    override fun initView() {
        super.initView()
        container.layout_cover.setOnClickListener { container.setCoverVisible(false) }
    }

    /** Each item shown starts covered. */
    override fun showCurrentItem() {
        super.showCurrentItem()
        container.setCoverVisible(true)
    }
}
