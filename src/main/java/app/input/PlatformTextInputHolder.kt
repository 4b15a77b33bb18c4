package app.input

import java.util.concurrent.atomic.AtomicReference

/**
 * [platformTextInputService] を保持するホルダー.
 */
class PlatformTextInputHolder(val platformTextInputService: PlatformTextInputService) {
    /**
     * 初期値 null の参照.
     */
    private val reference = AtomicReference<Any?>(null)
}
