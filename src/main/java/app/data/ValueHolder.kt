/*
 * Holds one nullable string and one nullable boolean as plain Java fields.
 */
package app.data

class ValueHolder {
    // 字符串值
    @JvmField var text: String? = null
    // 布尔值
    @JvmField var flag: Boolean? = null
}
