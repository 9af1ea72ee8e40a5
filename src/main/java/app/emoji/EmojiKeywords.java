/*
 * Holds a fixed table for emoji search in which each EmojiEntry pairs a list of search phrases
 * with a list of emoji short names. The phrases mix English words, Latin-letter spellings and
 * strings written as Unicode escapes, and a few entries have English phrases only. The table is
 * built once when the class is loaded and is read through the getter on the INSTANCE singleton.
 */
package app.emoji;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Only the implicit constructor exists, so further instances can be created, but all of them
 * return the one static ENTRIES list.
 */
public final class EmojiKeywords {
    /**
     * INSTANCE is initialized before ENTRIES, so anything run while constructing it would see
     * ENTRIES as null.
     */
    public static final EmojiKeywords INSTANCE = new EmojiKeywords();

    /**
     * Returns the static list itself rather than building a copy; the element type is unchecked
     * because ENTRIES is declared as a raw List.
     */
    public final List<EmojiEntry> getENTRIES() {
        return ENTRIES;
    }

    /**
     * In each entry the first list holds phrases to match and the second holds target short names,
     * and every target list here has exactly one name. Phrases and targets are independent: the
     * phrase football sits in the soccer entry while the football target is reached by american
     * football, and targets such as 8ball or yo-yo follow no fixed rule from their phrases. Every
     * Latin phrase is lowercase. Related phrases live in separate entries (medal, sports medal,
     * gold medal), so a new phrase should be checked against neighbouring entries.
     */
    public static final List ENTRIES = CollectionsKt.listOf(new EmojiEntry[]{
        new EmojiEntry(CollectionsKt.listOf(new String[]{"christmas tree", "\u0995\u09cd\u09b0\u09bf\u09b8\u09ae\u09be\u09b8 \u099f\u09cd\u09b0\u09bf"}), CollectionsKt.listOf("christmas_tree")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"fireworks", "\u0986\u09a4\u09b6\u09ac\u09be\u099c\u09bf", "atosh baji"}), CollectionsKt.listOf("fireworks")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"balloon", "\u09ac\u09c7\u09b2\u09c1\u09a8"}), CollectionsKt.listOf("balloon")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"gift", "present", "\u0989\u09aa\u09b9\u09be\u09b0", "upohar"}), CollectionsKt.listOf("gift")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"ticket", "\u099f\u09bf\u0995\u09bf\u099f"}), CollectionsKt.listOf("ticket")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"medal", "\u09aa\u09a6\u0995", "podok"}), CollectionsKt.listOf("medal")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"trophy", "\u099f\u09cd\u09b0\u09ab\u09bf"}), CollectionsKt.listOf("trophy")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"soccer", "football", "\u09ab\u09c1\u099f\u09ac\u09b2"}), CollectionsKt.listOf("soccer")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"baseball", "\u09ac\u09c7\u09b8\u09ac\u09b2"}), CollectionsKt.listOf("baseball")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"basketball", "\u09ac\u09be\u09b8\u09cd\u0995\u09c7\u099f\u09ac\u09b2"}), CollectionsKt.listOf("basketball")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"volleyball", "\u09ad\u09b2\u09bf\u09ac\u09b2"}), CollectionsKt.listOf("volleyball")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"american football", "\u09b0\u09be\u0997\u09ac\u09bf"}), CollectionsKt.listOf("football")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"cricket", "\u0995\u09cd\u09b0\u09bf\u0995\u09c7\u099f"}), CollectionsKt.listOf("cricket_bat_and_ball")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"tennis", "\u099f\u09c7\u09a8\u09bf\u09b8"}), CollectionsKt.listOf("tennis")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"golf", "\u0997\u09b2\u09ab"}), CollectionsKt.listOf("golf")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"bowling", "\u09ac\u09cb\u09b2\u09bf\u0982"}), CollectionsKt.listOf("bowling")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"video game", "\u0997\u09c7\u09ae", "\u09ad\u09bf\u09a1\u09bf\u0993 \u0997\u09c7\u09ae"}), CollectionsKt.listOf("video_game")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"teddy bear", "\u099f\u09c7\u09a1\u09bf \u09ac\u09bf\u09af\u09bc\u09be\u09b0"}), CollectionsKt.listOf("teddy_bear")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"chess", "\u09a6\u09be\u09ac\u09be", "daba"}), CollectionsKt.listOf("chess_pawn")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"kite", "\u0998\u09c1\u09a1\u09bc\u09bf", "ghuri"}), CollectionsKt.listOf("kite")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"dart", "\u09a1\u09be\u09b0\u09cd\u099f"}), CollectionsKt.listOf("dart")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"boxing", "\u09ac\u0995\u09cd\u09b8\u09bf\u0982"}), CollectionsKt.listOf("boxing_glove")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"ski", "skiing", "\u09b8\u09cd\u0995\u09bf"}), CollectionsKt.listOf("ski")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"fishing", "\u09ae\u09be\u099b \u09a7\u09b0\u09be", "mach dhora"}), CollectionsKt.listOf("fishing_pole_and_fish")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"art", "painting", "\u099b\u09ac\u09bf \u0986\u0981\u0995\u09be", "\u099a\u09bf\u09a4\u09cd\u09b0\u0995\u09b2\u09be", "chobi aka", "chitrokola"}), CollectionsKt.listOf("art")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"jack o lantern", "pumpkin", "\u09b9\u09cd\u09af\u09be\u09b2\u09cb\u0989\u0987\u09a8 \u0995\u09c1\u09ae\u09a1\u09bc\u09be", "kumra"}), CollectionsKt.listOf("jack_o_lantern")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"sparkler", "\u09ab\u09c1\u09b2\u099d\u09c1\u09b0\u09bf", "phuljhuri"}), CollectionsKt.listOf("sparkler")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"firecracker", "\u09aa\u099f\u0995\u09be", "potka"}), CollectionsKt.listOf("firecracker")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"sparkles", "\u099d\u09bf\u0995\u09ae\u09bf\u0995", "jhikmik"}), CollectionsKt.listOf("sparkles")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"tada", "party popper", "hooray"}), CollectionsKt.listOf("tada")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"confetti", "confetti ball", "\u0995\u09a8\u09ab\u09c7\u099f\u09bf"}), CollectionsKt.listOf("confetti_ball")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"tanabata tree", "wish tree"}), CollectionsKt.listOf("tanabata_tree")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"bamboo", "\u09ac\u09be\u0981\u09b6", "bnash"}), CollectionsKt.listOf("bamboo")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"dolls", "japanese dolls", "\u09aa\u09c1\u09a4\u09c1\u09b2", "putul"}), CollectionsKt.listOf("dolls")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"flags", "decorative flags", "\u0989\u09ce\u09b8\u09ac \u09aa\u09a4\u09be\u0995\u09be", "utshob potaka"}), CollectionsKt.listOf("flags")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"wind chime", "\u09ac\u09be\u09af\u09bc\u09c1 \u0998\u09a3\u09cd\u099f\u09be"}), CollectionsKt.listOf("wind_chime")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"rice scene", "moon viewing"}), CollectionsKt.listOf("rice_scene")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"red envelope", "\u09b2\u09be\u09b2 \u0996\u09be\u09ae", "lal kham"}), CollectionsKt.listOf("red_envelope")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"ribbon", "\u09ab\u09bf\u09a4\u09be", "fita"}), CollectionsKt.listOf("ribbon")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"reminder ribbon", "awareness ribbon", "\u09b8\u099a\u09c7\u09a4\u09a8\u09a4\u09be \u09ab\u09bf\u09a4\u09be"}), CollectionsKt.listOf("reminder_ribbon")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"admission ticket", "\u09aa\u09cd\u09b0\u09ac\u09c7\u09b6 \u099f\u09bf\u0995\u09bf\u099f", "probesh ticket"}), CollectionsKt.listOf("admission_tickets")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"sports medal", "\u0995\u09cd\u09b0\u09c0\u09a1\u09bc\u09be \u09aa\u09a6\u0995"}), CollectionsKt.listOf("sports_medal")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"first place medal", "gold medal", "\u09aa\u09cd\u09b0\u09a5\u09ae \u09b8\u09cd\u09a5\u09be\u09a8", "prothom sthan"}), CollectionsKt.listOf("first_place_medal")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"second place medal", "silver medal", "\u09a6\u09cd\u09ac\u09bf\u09a4\u09c0\u09af\u09bc \u09b8\u09cd\u09a5\u09be\u09a8", "ditio sthan"}), CollectionsKt.listOf("second_place_medal")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"third place medal", "bronze medal", "\u09a4\u09c3\u09a4\u09c0\u09af\u09bc \u09b8\u09cd\u09a5\u09be\u09a8", "tritio sthan"}), CollectionsKt.listOf("third_place_medal")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"softball", "\u09b8\u09ab\u099f\u09ac\u09b2"}), CollectionsKt.listOf("softball")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"rugby", "\u09b0\u09be\u0997\u09ac\u09bf \u09ab\u09c1\u099f\u09ac\u09b2", "rugby football"}), CollectionsKt.listOf("rugby_football")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"flying disc", "frisbee", "\u09ab\u09cd\u09b0\u09bf\u09b8\u09ac\u09bf"}), CollectionsKt.listOf("flying_disc")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"field hockey", "\u09ab\u09bf\u09b2\u09cd\u09a1 \u09b9\u0995\u09bf"}), CollectionsKt.listOf("field_hockey_stick_and_ball")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"ice hockey", "\u0986\u0987\u09b8 \u09b9\u0995\u09bf"}), CollectionsKt.listOf("ice_hockey_stick_and_puck")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"lacrosse", "\u09b2\u09cd\u09af\u09be\u0995\u09cd\u09b0\u09cb\u09b8"}), CollectionsKt.listOf("lacrosse")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"table tennis", "ping pong", "\u099f\u09c7\u09ac\u09bf\u09b2 \u099f\u09c7\u09a8\u09bf\u09b8"}), CollectionsKt.listOf("table_tennis_paddle_and_ball")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"badminton", "\u09ac\u09cd\u09af\u09be\u09a1\u09ae\u09bf\u09a8\u09cd\u099f\u09a8"}), CollectionsKt.listOf("badminton_racquet_and_shuttlecock")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"martial arts", "karate", "\u09ae\u09be\u09b0\u09cd\u09b6\u09be\u09b2 \u0986\u09b0\u09cd\u099f"}), CollectionsKt.listOf("martial_arts_uniform")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"goal net", "goalpost", "\u0997\u09cb\u09b2\u09aa\u09cb\u09b8\u09cd\u099f", "golpost"}), CollectionsKt.listOf("goal_net")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"ice skate", "\u0986\u0987\u09b8 \u09b8\u09cd\u0995\u09c7\u099f"}), CollectionsKt.listOf("ice_skate")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"diving mask", "scuba", "\u09a1\u09be\u0987\u09ad\u09bf\u0982 \u09ae\u09be\u09b8\u09cd\u0995"}), CollectionsKt.listOf("diving_mask")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"running", "marathon", "\u09a6\u09cc\u09a1\u09bc", "dour"}), CollectionsKt.listOf("running_shirt_with_sash")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"sled", "sledge", "\u09b8\u09cd\u09b2\u09c7\u099c"}), CollectionsKt.listOf("sled")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"curling", "curling stone", "\u0995\u09be\u09b0\u09cd\u09b2\u09bf\u0982"}), CollectionsKt.listOf("curling_stone")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"yoyo", "yo-yo", "\u0987\u09af\u09bc\u09cb \u0987\u09af\u09bc\u09cb"}), CollectionsKt.listOf("yo-yo")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"8 ball", "billiards", "pool", "\u09ac\u09bf\u09b2\u09bf\u09af\u09bc\u09be\u09b0\u09cd\u09a1"}), CollectionsKt.listOf("8ball")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"crystal ball", "fortune telling", "\u09b8\u09cd\u09ab\u099f\u09bf\u0995 \u09ac\u09b2"}), CollectionsKt.listOf("crystal_ball")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"magic wand", "\u099c\u09be\u09a6\u09c1\u09b0 \u0995\u09be\u09a0\u09bf", "jadur kathi"}), CollectionsKt.listOf("magic_wand")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"nazar", "evil eye", "\u09a8\u099c\u09b0 \u09a4\u09be\u09ac\u09bf\u099c", "\u09a8\u099c\u09b0\u09ac\u09be\u099f\u09c1", "nojor tabiz"}), CollectionsKt.listOf("nazar_amulet")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"hamsa", "hand of fatima"}), CollectionsKt.listOf("hamsa")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"joystick", "\u099c\u09af\u09bc\u09b8\u09cd\u099f\u09bf\u0995"}), CollectionsKt.listOf("joystick")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"slot machine", "\u09b8\u09cd\u09b2\u099f \u09ae\u09c7\u09b6\u09bf\u09a8"}), CollectionsKt.listOf("slot_machine")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"dice", "\u09aa\u09be\u09b6\u09be", "pasha"}), CollectionsKt.listOf("game_die")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"puzzle", "jigsaw", "\u09a7\u09be\u0981\u09a7\u09be", "dhadha"}), CollectionsKt.listOf("jigsaw")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"pinata", "\u09aa\u09bf\u09a8\u09be\u099f\u09be"}), CollectionsKt.listOf("pinata")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"disco ball", "mirror ball", "\u09a1\u09bf\u09b8\u09cd\u0995\u09cb \u09ac\u09b2"}), CollectionsKt.listOf("mirror_ball")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"nesting dolls", "matryoshka", "\u09b0\u09be\u09b6\u09bf\u09af\u09bc\u09be\u09a8 \u09aa\u09c1\u09a4\u09c1\u09b2"}), CollectionsKt.listOf("nesting_dolls")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"spade", "spades", "\u0987\u09b8\u09cd\u0995\u09be\u09aa\u09a8", "iskapon"}), CollectionsKt.listOf("spades")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"hearts suit", "card hearts", "\u09b9\u09b0\u09a4\u09a8", "horton"}), CollectionsKt.listOf("hearts")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"diamonds suit", "card diamonds", "\u09b0\u09c1\u0987\u09a4\u09a8", "ruiton"}), CollectionsKt.listOf("diamonds")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"clubs suit", "card clubs", "\u099a\u09bf\u09a1\u09bc\u09bf\u09a4\u09a8", "chiriton"}), CollectionsKt.listOf("clubs")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"black joker", "joker card", "\u099c\u09cb\u0995\u09be\u09b0", "jokar"}), CollectionsKt.listOf("black_joker")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"mahjong", "\u09ae\u09be\u09b9\u099c\u0982"}), CollectionsKt.listOf("mahjong")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"flower playing cards", "hanafuda"}), CollectionsKt.listOf("flower_playing_cards")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"performing arts", "theatre", "\u09a8\u09be\u099f\u09cd\u09af\u0995\u09b2\u09be", "natyokola"}), CollectionsKt.listOf("performing_arts")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"picture frame", "photo frame", "\u099b\u09ac\u09bf\u09b0 \u09ab\u09cd\u09b0\u09c7\u09ae", "chobir frame"}), CollectionsKt.listOf("frame_with_picture")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"thread", "\u09b8\u09c1\u09a4\u09be", "suta"}), CollectionsKt.listOf("thread")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"sewing needle", "needle", "\u09b8\u09c1\u099a", "such"}), CollectionsKt.listOf("sewing_needle")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"yarn", "wool"}), CollectionsKt.listOf("yarn")),
        new EmojiEntry(CollectionsKt.listOf(new String[]{"knot", "\u0997\u09bf\u0981\u099f", "git"}), CollectionsKt.listOf("knot"))});
}
