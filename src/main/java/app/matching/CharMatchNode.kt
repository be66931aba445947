package app.matching

import app.text.caret.MaskState
import app.text.caret.NotationMatch

class CharMatchNode(child: MaskState, val target: Char) : MaskState(child) {
    /**
     * @param c сообщает ли пробел о завершении какого-нибудь узла тоже - неизвестно,
     * пока что ведём себя так, как будто не сообщает
     */
    public override fun match(c: Char): NotationMatch {
        // On a match the input char is reported. Otherwise the expected target char comes back
        // with the false flag.
        return if (target == c)
            NotationMatch(requireParent(), c, true, c)
        else
            NotationMatch(requireParent(), target, false, target)
    }

    /**
     * Gives the same result as a failed match.
     */
    public override fun getMatch(): NotationMatch {
        return NotationMatch(requireParent(), target, false, target)
    }

    override fun toString(): String {
        return target.toString() + " -> " + (parent?.toString() ?: "null")
    }
}
