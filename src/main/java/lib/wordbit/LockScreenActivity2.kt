package lib.wordbit

import lib.page.core.BaseActivity2

/** The base of the screens that can show over the lock screen (BaseActivity2 sets the flag). */
open class LockScreenActivity2 : BaseActivity2()
