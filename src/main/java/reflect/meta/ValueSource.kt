package reflect.meta

import app.function.Func0

/**
 * 值数据源，可从中提取数据项。
 *
 * @param V 存储值的类型
 */
interface ValueSource<out V : Any?> : ReadableValue<V>, Func0<V> {

    /**
     * V is declared out, so a source of a subtype can serve as a source of V.
     */
    fun refresh()

    fun get(): V
}
