package app.fragment

import androidx.fragment.app.Fragment

/**
 * [Fragment] に関連する例外のスーパークラス
 * [fragment] 例外の対象となる Fragment
 */
abstract class FragmentException(val fragment: Fragment, message: String?) : RuntimeException(message)
