/*
 * Base of a backward-linked token chain rooted at EMPTY, each token writing itself to a BitWriter.
 */
package app.optimizer;

import fj.BitWriter;

public abstract class Token {
    public static final CopyToken EMPTY = new CopyToken(null, 0, 0);

    public final Token previous;

    public Token(Token parent) {
        this.previous = parent;
    }

    public abstract void appendTo(BitWriter bits, byte[] value);
}
