/*
 * Pairs an object exposed to a WebView's JavaScript with its optional name, comparing and hashing
 * both fields so instances behave as value keys.
 */
package app.jsbridge

/**
 * des :注入到WebView中的javascript接口对象及其名称
 */
class JavascriptInterfaceBean(val target: Any,
                              val name: String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JavascriptInterfaceBean) return false

        if (target != other.target) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = target.hashCode()
        // A null name hashes as 0, matching equals, which treats two null names as equal.
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "JavascriptInterfaceBean(object=$target, name=$name)"
    }
}
