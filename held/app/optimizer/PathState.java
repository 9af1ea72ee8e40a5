/*
 * Builds an output as a backward-linked Token chain while keeping a running cost in bits, as
 * immutable search states. advance adds one pending literal byte, flushLiterals folds pending
 * bytes into a LiteralToken, addMatch and addDistance append CopyTokens, and isCheaperThan
 * compares two candidates. Every step returns a new state and leaves the old one unchanged, so
 * candidates can share one token prefix.
 */
package app.optimizer;

public final class PathState {
    public static final PathState START = new PathState(Token.EMPTY, 0, 0, 0);

    public final Token token;
    public final int mode;
    public final int bytes;
    /**
     * bytes counts literal bytes not yet flushed; bits already includes their cost.
     */
    public final int bits;

    public PathState(Token parent, int mode, int nbytes, int bits) {
        this.token = parent;
        this.mode = mode;
        this.bytes = nbytes;
        this.bits = bits;
    }

    /**
     * index is the position of the byte being added and is used only if the run is flushed here.
     */
    public final PathState advance(int index) {
        Token token = this.token;
        int mode = this.mode;
        int nbytes = this.bytes;
        int bits = this.bits;

        // transition entries keep the code in the low 16 bits and its bit cost in the high 16 bits
        if (mode == 2 || mode == 4) {
            int transition = PathTables.TRANSITIONS[mode][0];
            int y = transition & 0xffff;
            int z = transition >> 16;
            token = new CopyToken(token, y, z);
            mode = 0;
            bits += z;
        }

        // A byte arriving with 0, 31 or 62 bytes pending costs more than the others: three bytes
        // from an empty run cost 18 + 8 + 8 = 34 bits.
        int bits_per_15bits;
        if (nbytes == 0 || nbytes == 31) {
            bits_per_15bits = 18;
        }
        else if (nbytes == 62) {
            bits_per_15bits = 9;
        }
        else {
            bits_per_15bits = 8;
        }
        nbytes += 1;
        bits += bits_per_15bits;
        PathState state = new PathState(token, mode, nbytes, bits);

        // A run is capped at 2078 bytes, so the next advance starts a new run at 18 bits.
        if (nbytes == 2078) {
            return state.flushLiterals(index + 1);
        }
        else {
            return state;
        }
    }

    /**
     * end is one past the last pending byte: end 10 with 3 pending gives a literal starting at 7,
     * length 3. bits stays as is because advance already charged each byte.
     */
    public final PathState flushLiterals(int end) {
        int nbytes = this.bytes;

        if (nbytes == 0) {
            return this;
        }
        else {
            Token token = new LiteralToken(this.token, end - nbytes, nbytes);
            int bits = this.bits;

            return new PathState(token, mode, 0, bits);
        }
    }

    /**
     * Ties count as cheaper. Example: 100 bits, switch cost 3, that.bytes 2 and this.bytes 0 gives
     * 113, compared with that.bits.
     */
    public final boolean isCheaperThan(PathState that) {
        int mode = PathTables.TRANSITIONS[this.mode][that.mode];
        int bits = this.bits;

        int cost20 = mode >> 16;

        bits += cost20;

        int nbytes = that.bytes;
        if (nbytes > 0 && (this.bytes == 0 || this.bytes > nbytes)) {
            bits += 10;
        }

        return bits <= that.bits;
    }

    /**
     * The match width is 4 bits in mode 2 and 5 otherwise, so staying in mode 2 adds only 4.
     */
    public final PathState addMatch(int mode, int match) {
        int bits = this.bits;
        Token token = this.token;
        int i = this.mode;

        if (mode != i) {
            int result = PathTables.TRANSITIONS[i][mode];
            int i1 = result >> 16;

            token = new CopyToken(token, result & 0xffff, i1);
            bits += i1;
        }

        int size = mode == 2 ? 4 : 5;

        token = new CopyToken(token, match, size);

        return new PathState(token, mode, 0, bits + size);
    }

    /**
     * Unlike addMatch, the width and resulting mode come from the current mode; the argument only
     * picks the code, e.g. from mode 2 the cost grows by 4 + 5 = 9.
     */
    public final PathState addDistance(int mode, int distance) {
        int i = this.mode;
        int size = i == 2 ? 4 : 5;

        int index = PathTables.CODES[i][mode];
        Token left = new CopyToken(this.token, index, size);

        return new PathState(new CopyToken(left, distance, 5), i, 0, bits + size + 5);
    }

    @Override
    public String toString() {
        return String.format("%s bits=%d bytes=%d",
            PathTables.MODE_NAMES[mode],
            bits,
            bytes);
    }
}
