package ray.mintcat.aboleth.api

/**
 * How an edit joins the current value and the given one; [action] holds the names it is typed as.
 */
enum class AbolethAction(val action: List<String>) {
    SET(listOf("set", "=")),
    ADD(listOf("add", "+")),
    TAKE(listOf("take", "-")),
    MULTIPLY(listOf("multiply", "*")),
    DIVIDE(listOf("divide", "/"))
}
