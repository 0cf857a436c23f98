package com.braretro.androidbreakdown.utils

/**
 * Utility class for safely returning an instance from a singleton.
 */
open class SingletonHolder<out T : Any, in A>(constructor: (A) -> T) {

    private val creator: (A) -> T = constructor

    @Volatile
    private var instance: T? = null

    /**
     * @return the single instance of the provided object, creating it if needed.
     */
    fun getInstance(arg: A): T {
        // This is double-checked locking, and @Volatile makes the stored instance visible to other
        // threads. arg is used only on the first creation and is ignored after that.
        return instance ?: synchronized(this) {
            instance ?: creator(arg).also {
                instance = it
            }
        }
    }

}
