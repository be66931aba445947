/*
 * Base for chained mask-matching states, each with an optional parent; requireParent throws when
 * that parent is null.
 */
package app.text.caret

abstract class MaskState(val parent: MaskState?) {
    abstract fun match(character: Char): NotationMatch
    open fun getMatch(): NotationMatch? = null

    open fun requireParent(): MaskState = parent!!

    abstract override fun toString(): String
}
