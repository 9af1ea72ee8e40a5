package app.emoji;

import java.util.List;

import wm.a0_2;
import wm.b0_2;

/**
 * Holds the fixed keyword-to-emoji table as static data. The class declares no constructor, so the
 * implicit public one still allows extra instances. They all share the single static list.
 */
public final class EmojiIndex {
    /**
     * This field is declared before entries, so Java class initialization creates INSTANCE while
     * entries is still null. That is harmless only because the class has no constructor body that
     * reads the list. If a constructor is added that touches entries, move this line below the
     * list, or that constructor will see null.
     */
    public static final EmojiIndex INSTANCE = new EmojiIndex();

    public static final List<EmojiEntry> entries = b0_2.listOf(
            // Geography / Nature
            new EmojiEntry(b0_2.listOf("earth", "world", "পৃথিবী", "বিশ্ব", "prithibi", "bissho"), a0_2.listOf("earth_asia")),
            new EmojiEntry(b0_2.listOf("mountain", "পাহাড়", "pahar"), a0_2.listOf("mountain")),
            new EmojiEntry(b0_2.listOf("beach", "সমুদ্র সৈকত", "somudro soikot"), a0_2.listOf("beach_with_umbrella")),

            // Architecture
            new EmojiEntry(b0_2.listOf("house", "home", "বাড়ি", "ঘর", "bari", "ghor"), a0_2.listOf("house")),
            new EmojiEntry(b0_2.listOf("school", "স্কুল"), a0_2.listOf("school")),
            new EmojiEntry(b0_2.listOf("hospital", "হাসপাতাল"), a0_2.listOf("hospital")),
            new EmojiEntry(b0_2.listOf("bank", "ব্যাংক"), a0_2.listOf("bank")),
            new EmojiEntry(b0_2.listOf("hotel", "হোটেল"), a0_2.listOf("hotel")),

            // Other places
            new EmojiEntry(b0_2.listOf("mosque", "মসজিদ", "moshjid"), a0_2.listOf("mosque")),
            new EmojiEntry(b0_2.listOf("church", "গির্জা", "girja"), a0_2.listOf("church")),
            new EmojiEntry(b0_2.listOf("temple", "hindu temple", "মন্দির", "mondir"), a0_2.listOf("hindu_temple")),
            new EmojiEntry(b0_2.listOf("kaaba", "কাবা"), a0_2.listOf("kaaba")),

            // Transport
            new EmojiEntry(b0_2.listOf("airplane", "plane", "flight", "বিমান", "প্লেন", "biman"), a0_2.listOf("airplane")),
            new EmojiEntry(b0_2.listOf("car", "গাড়ি", "gari"), a0_2.listOf("red_car")),
            new EmojiEntry(b0_2.listOf("bus", "বাস"), a0_2.listOf("bus")),
            new EmojiEntry(b0_2.listOf("taxi", "ট্যাক্সি"), a0_2.listOf("taxi")),
            new EmojiEntry(b0_2.listOf("train", "ট্রেন"), a0_2.listOf("train")),
            new EmojiEntry(b0_2.listOf("bike", "bicycle", "সাইকেল", "cycle"), a0_2.listOf("bike")),
            new EmojiEntry(b0_2.listOf("scooter", "স্কুটার"), a0_2.listOf("motor_scooter")),
            new EmojiEntry(b0_2.listOf("boat", "নৌকা", "nouka"), a0_2.listOf("boat")),
            new EmojiEntry(b0_2.listOf("ship", "জাহাজ", "jahaj"), a0_2.listOf("ship")),
            new EmojiEntry(b0_2.listOf("rocket", "রকেট"), a0_2.listOf("rocket")),

            // Time
            new EmojiEntry(b0_2.listOf("watch", "clock", "ঘড়ি", "ghori"), a0_2.listOf("watch")),
            new EmojiEntry(b0_2.listOf("alarm clock", "এলার্ম ঘড়ি", "alarm ghori"), a0_2.listOf("alarm_clock")),

            // Nature / Weather
            new EmojiEntry(b0_2.listOf("sun", "sunny", "রোদ", "সূর্য", "rod", "surjo"), a0_2.listOf("sunny")),
            new EmojiEntry(b0_2.listOf("moon", "চাঁদ", "chad"), a0_2.listOf("crescent_moon")),
            new EmojiEntry(b0_2.listOf("star", "তারা", "tara"), a0_2.listOf("star")),
            new EmojiEntry(b0_2.listOf("cloud", "মেঘ", "megh"), a0_2.listOf("cloud")),
            new EmojiEntry(b0_2.listOf("rain", "বৃষ্টি", "brishti"), a0_2.listOf("rain_cloud")),
            new EmojiEntry(b0_2.listOf("rainbow", "রংধনু", "rongdhonu"), a0_2.listOf("rainbow")),
            new EmojiEntry(b0_2.listOf("snow", "snowflake", "বরফ", "borof"), a0_2.listOf("snowflake")),
            new EmojiEntry(b0_2.listOf("umbrella", "ছাতা", "chata"), a0_2.listOf("closed_umbrella")),
            new EmojiEntry(b0_2.listOf("fire", "আগুন", "agun"), a0_2.listOf("fire")),
            new EmojiEntry(b0_2.listOf("thermometer", "temperature", "থার্মোমিটার", "তাপমাত্রা", "tapmatra"), a0_2.listOf("thermometer")),

            // Places
            new EmojiEntry(b0_2.listOf("africa", "earth africa", "আফ্রিকা"), a0_2.listOf("earth_africa")),
            new EmojiEntry(b0_2.listOf("america", "earth americas", "আমেরিকা"), a0_2.listOf("earth_americas")),
            new EmojiEntry(b0_2.listOf("globe", "গ্লোব"), a0_2.listOf("globe_with_meridians")),
            new EmojiEntry(b0_2.listOf("map", "world map", "মানচিত্র"), a0_2.listOf("world_map")),
            new EmojiEntry(b0_2.listOf("compass", "কম্পাস", "দিক নির্দেশক"), a0_2.listOf("compass")),
            new EmojiEntry(b0_2.listOf("snow capped mountain", "তুষারাবৃত পাহাড়"), a0_2.listOf("snow_capped_mountain")),
            new EmojiEntry(b0_2.listOf("volcano", "আগ্নেয়গিরি"), a0_2.listOf("volcano")),
            new EmojiEntry(b0_2.listOf("camping", "ক্যাম্পিং"), a0_2.listOf("camping")),
            new EmojiEntry(b0_2.listOf("desert", "মরুভূমি", "morubhumi", "moruvumi"), a0_2.listOf("desert")),
            new EmojiEntry(b0_2.listOf("desert island", "নির্জন দ্বীপ", "island", "দ্বীপ"), a0_2.listOf("desert_island")),
            new EmojiEntry(b0_2.listOf("national park", "জাতীয় উদ্যান"), a0_2.listOf("national_park")),
            new EmojiEntry(b0_2.listOf("stadium", "স্টেডিয়াম"), a0_2.listOf("stadium")),
            new EmojiEntry(b0_2.listOf("building", "ভবন"), a0_2.listOf("classical_building")),
            new EmojiEntry(b0_2.listOf("construction site", "under construction", "নির্মাণাধীন ভবন"), a0_2.listOf("building_construction")),
            new EmojiEntry(b0_2.listOf("bricks", "ইট"), a0_2.listOf("bricks")),
            new EmojiEntry(b0_2.listOf("rock", "stone", "পাথর"), a0_2.listOf("rock")),
            new EmojiEntry(b0_2.listOf("wood", "log", "কাঠ"), a0_2.listOf("wood")),
            new EmojiEntry(b0_2.listOf("hut", "কুঁড়েঘর"), a0_2.listOf("hut")),
            new EmojiEntry(b0_2.listOf("houses", "buildings", "বাড়িঘর"), a0_2.listOf("house_buildings")),
            new EmojiEntry(b0_2.listOf("abandoned house", "derelict house", "পরিত্যক্ত বাড়ি"), a0_2.listOf("derelict_house_building")),
            new EmojiEntry(b0_2.listOf("house with garden", "বাগানসহ বাড়ি"), a0_2.listOf("house_with_garden")),
            new EmojiEntry(b0_2.listOf("office", "অফিস"), a0_2.listOf("office")),
            new EmojiEntry(b0_2.listOf("post office", "পোস্ট অফিস", "ডাকঘর"), a0_2.listOf("post_office")),
            new EmojiEntry(b0_2.listOf("convenience store", "grocery", "মুদি দোকান", "দোকান"), a0_2.listOf("convenience_store")),
            new EmojiEntry(b0_2.listOf("department store", "shopping mall", "শপিং মল"), a0_2.listOf("department_store")),
            new EmojiEntry(b0_2.listOf("factory", "কারখানা"), a0_2.listOf("factory")),
            new EmojiEntry(b0_2.listOf("castle", "দুর্গ", "প্রাসাদ"), a0_2.listOf("european_castle")),
            new EmojiEntry(b0_2.listOf("wedding", "বিয়ে", "biye"), a0_2.listOf("wedding")),
            new EmojiEntry(b0_2.listOf("fountain", "ফোয়ারা"), a0_2.listOf("fountain")),
            new EmojiEntry(b0_2.listOf("tent", "তাঁবু"), a0_2.listOf("tent")),
            new EmojiEntry(b0_2.listOf("foggy", "কুয়াশাচ্ছন্ন"), a0_2.listOf("foggy")),
            new EmojiEntry(b0_2.listOf("night with stars", "starry night", "তারাখচিত রাত"), a0_2.listOf("night_with_stars")),
            new EmojiEntry(b0_2.listOf("cityscape", "city view", "শহরের দৃশ্য"), a0_2.listOf("cityscape")),
            new EmojiEntry(b0_2.listOf("sunrise over mountains", "পাহাড়ে সূর্যোদয়"), a0_2.listOf("sunrise_over_mountains")),
            new EmojiEntry(b0_2.listOf("sunrise", "সূর্যোদয়", "surjodoy"), a0_2.listOf("sunrise")),
            new EmojiEntry(b0_2.listOf("sunset", "city sunset", "সূর্যাস্ত", "surjasto"), a0_2.listOf("city_sunset")),
            new EmojiEntry(b0_2.listOf("city sunrise", "শহরে সূর্যোদয়"), a0_2.listOf("city_sunrise")),
            new EmojiEntry(b0_2.listOf("bridge", "সেতু", "ব্রিজ", "setu"), a0_2.listOf("bridge_at_night")),
            new EmojiEntry(b0_2.listOf("hot spring", "hotsprings", "উষ্ণ প্রস্রবণ"), a0_2.listOf("hotsprings")),
            new EmojiEntry(b0_2.listOf("carousel", "merry go round", "ক্যারোসেল"), a0_2.listOf("carousel_horse")),
            new EmojiEntry(b0_2.listOf("playground slide", "slide", "স্লাইড"), a0_2.listOf("playground_slide")),
            new EmojiEntry(b0_2.listOf("ferris wheel", "নাগরদোলা", "nagordola"), a0_2.listOf("ferris_wheel")),
            new EmojiEntry(b0_2.listOf("roller coaster", "রোলার কোস্টার"), a0_2.listOf("roller_coaster")),
            new EmojiEntry(b0_2.listOf("barber", "salon", "নাপিত", "সেলুন"), a0_2.listOf("barber")),
            new EmojiEntry(b0_2.listOf("circus", "সার্কাস"), a0_2.listOf("circus_tent")),

            // Transit / Driving
            new EmojiEntry(b0_2.listOf("steam locomotive", "বাষ্পীয় ইঞ্জিন"), a0_2.listOf("steam_locomotive")),
            new EmojiEntry(b0_2.listOf("railway car", "রেল কামরা"), a0_2.listOf("railway_car")),
            new EmojiEntry(b0_2.listOf("bullet train", "বুলেট ট্রেন"), b0_2.listOf("bullettrain_side", "bullettrain_front")),
            new EmojiEntry(b0_2.listOf("rail car", "রেলগাড়ি"), a0_2.listOf("train2")),
            new EmojiEntry(b0_2.listOf("metro", "metro rail", "মেট্রো", "মেট্রোরেল", "metrorail"), a0_2.listOf("metro")),
            new EmojiEntry(b0_2.listOf("light rail", "লাইট রেল"), a0_2.listOf("light_rail")),
            new EmojiEntry(b0_2.listOf("station", "railway station", "স্টেশন"), a0_2.listOf("station")),
            new EmojiEntry(b0_2.listOf("tram", "ট্রাম"), a0_2.listOf("tram")),
            new EmojiEntry(b0_2.listOf("monorail", "মনোরেল"), a0_2.listOf("monorail")),
            new EmojiEntry(b0_2.listOf("mountain railway", "পাহাড়ি রেল"), a0_2.listOf("mountain_railway")),
            new EmojiEntry(a0_2.listOf("oncoming bus"), a0_2.listOf("oncoming_bus")),
            new EmojiEntry(b0_2.listOf("trolleybus", "ট্রলিবাস"), a0_2.listOf("trolleybus")),
            new EmojiEntry(b0_2.listOf("minibus", "মিনিবাস"), a0_2.listOf("minibus")),
            new EmojiEntry(b0_2.listOf("ambulance", "অ্যাম্বুলেন্স"), a0_2.listOf("ambulance")),
            new EmojiEntry(b0_2.listOf("fire engine", "fire truck", "দমকল গাড়ি", "ফায়ার সার্ভিস"), a0_2.listOf("fire_engine")),
            new EmojiEntry(b0_2.listOf("police car", "পুলিশের গাড়ি"), a0_2.listOf("police_car")),
            new EmojiEntry(a0_2.listOf("oncoming police car"), a0_2.listOf("oncoming_police_car")),
            new EmojiEntry(a0_2.listOf("oncoming taxi"), a0_2.listOf("oncoming_taxi")),
            new EmojiEntry(b0_2.listOf("oncoming car", "oncoming automobile"), a0_2.listOf("oncoming_automobile")),
            new EmojiEntry(b0_2.listOf("blue car", "নীল গাড়ি"), a0_2.listOf("blue_car")),
            new EmojiEntry(b0_2.listOf("pickup truck", "পিকআপ", "pickup"), a0_2.listOf("pickup_truck")),
            new EmojiEntry(b0_2.listOf("truck", "ট্রাক"), a0_2.listOf("truck")),
            new EmojiEntry(b0_2.listOf("lorry", "articulated lorry", "লরি"), a0_2.listOf("articulated_lorry")),
            new EmojiEntry(b0_2.listOf("tractor", "ট্রাক্টর"), a0_2.listOf("tractor")),
            new EmojiEntry(b0_2.listOf("racing car", "রেসিং কার"), a0_2.listOf("racing_car")),
            new EmojiEntry(b0_2.listOf("racing motorcycle", "রেসিং মোটরসাইকেল"), a0_2.listOf("racing_motorcycle")),
            new EmojiEntry(b0_2.listOf("manual wheelchair", "wheelchair", "হুইলচেয়ার"), a0_2.listOf("manual_wheelchair")),
            new EmojiEntry(b0_2.listOf("motorized wheelchair", "electric wheelchair", "মোটরচালিত হুইলচেয়ার"), a0_2.listOf("motorized_wheelchair")),
            new EmojiEntry(b0_2.listOf("auto rickshaw", "rickshaw", "cng", "অটোরিকশা", "রিকশা", "সিএনজি"), a0_2.listOf("auto_rickshaw")),
            new EmojiEntry(b0_2.listOf("kick scooter", "push scooter"), a0_2.listOf("scooter")),
            new EmojiEntry(b0_2.listOf("skateboard", "স্কেটবোর্ড"), a0_2.listOf("skateboard")),
            new EmojiEntry(b0_2.listOf("roller skate", "রোলার স্কেট"), a0_2.listOf("roller_skate")),
            new EmojiEntry(b0_2.listOf("bus stop", "busstop", "বাস স্ট্যান্ড"), a0_2.listOf("busstop")),
            new EmojiEntry(b0_2.listOf("motorway", "highway", "মহাসড়ক"), a0_2.listOf("motorway")),
            new EmojiEntry(b0_2.listOf("railway track", "রেললাইন"), a0_2.listOf("railway_track")),
            new EmojiEntry(b0_2.listOf("oil drum", "তেলের ড্রাম"), a0_2.listOf("oil_drum")),
            new EmojiEntry(b0_2.listOf("fuel pump", "petrol pump", "পেট্রোল পাম্প", "জ্বালানি পাম্প"), a0_2.listOf("fuelpump")),
            new EmojiEntry(b0_2.listOf("wheel", "চাকা"), a0_2.listOf("wheel")),
            new EmojiEntry(b0_2.listOf("rotating light", "siren", "সাইরেন"), a0_2.listOf("rotating_light")),
            new EmojiEntry(b0_2.listOf("traffic light", "ট্রাফিক লাইট"), a0_2.listOf("traffic_light")),
            new EmojiEntry(b0_2.listOf("vertical traffic light", "উলম্ব ট্রাফিক লাইট"), a0_2.listOf("vertical_traffic_light")),
            new EmojiEntry(b0_2.listOf("stop sign", "octagonal sign", "স্টপ সাইন"), a0_2.listOf("octagonal_sign")),
            new EmojiEntry(b0_2.listOf("construction", "road work", "রাস্তার কাজ", "নির্মাণ কাজ"), a0_2.listOf("construction")),

            // Transit / Navigation
            new EmojiEntry(b0_2.listOf("anchor", "নোঙর"), a0_2.listOf("anchor")),
            new EmojiEntry(b0_2.listOf("ring buoy", "life buoy", "বয়া"), a0_2.listOf("ring_buoy")),
            new EmojiEntry(b0_2.listOf("canoe", "ডিঙি নৌকা", "ক্যানু"), a0_2.listOf("canoe")),
            new EmojiEntry(b0_2.listOf("speedboat", "স্পিডবোট"), a0_2.listOf("speedboat")),
            new EmojiEntry(b0_2.listOf("passenger ship", "যাত্রীবাহী জাহাজ"), a0_2.listOf("passenger_ship")),
            new EmojiEntry(b0_2.listOf("ferry", "ফেরি"), a0_2.listOf("ferry")),
            new EmojiEntry(b0_2.listOf("motor boat", "মোটরবোট"), a0_2.listOf("motor_boat")),
            new EmojiEntry(b0_2.listOf("small airplane", "ছোট বিমান"), a0_2.listOf("small_airplane")),
            new EmojiEntry(b0_2.listOf("airplane departure", "takeoff", "উড্ডয়ন"), a0_2.listOf("airplane_departure")),
            new EmojiEntry(b0_2.listOf("airplane arriving", "landing", "অবতরণ"), a0_2.listOf("airplane_arriving")),
            new EmojiEntry(b0_2.listOf("parachute", "প্যারাসুট"), a0_2.listOf("parachute")),
            new EmojiEntry(b0_2.listOf("seat", "airplane seat", "সিট", "আসন"), a0_2.listOf("seat")),
            new EmojiEntry(b0_2.listOf("helicopter", "হেলিকপ্টার"), a0_2.listOf("helicopter")),
            new EmojiEntry(b0_2.listOf("cable car", "suspension railway", "কেবল কার"), a0_2.listOf("suspension_railway")),
            new EmojiEntry(b0_2.listOf("mountain cableway", "কেবল কার"), a0_2.listOf("mountain_cableway")),
            new EmojiEntry(b0_2.listOf("aerial tramway", "কেবল কার"), a0_2.listOf("aerial_tramway")),
            new EmojiEntry(b0_2.listOf("satellite", "স্যাটেলাইট"), a0_2.listOf("satellite")),
            new EmojiEntry(b0_2.listOf("flying saucer", "ufo", "উড়ন্ত চাকতি"), a0_2.listOf("flying_saucer")),
            new EmojiEntry(b0_2.listOf("bellhop bell", "hotel bell", "বেল"), a0_2.listOf("bellhop_bell")),
            new EmojiEntry(b0_2.listOf("luggage", "suitcase", "লাগেজ", "ব্যাগ"), a0_2.listOf("luggage")),

            // Time / astro
            new EmojiEntry(b0_2.listOf("hourglass", "বালুঘড়ি"), a0_2.listOf("hourglass")),
            new EmojiEntry(b0_2.listOf("hourglass flowing sand", "বালুঘড়ি"), a0_2.listOf("hourglass_flowing_sand")),
            new EmojiEntry(b0_2.listOf("stopwatch", "স্টপওয়াচ"), a0_2.listOf("stopwatch")),
            new EmojiEntry(b0_2.listOf("timer", "timer clock", "টাইমার"), a0_2.listOf("timer_clock")),
            new EmojiEntry(b0_2.listOf("wall clock", "mantelpiece clock", "দেয়াল ঘড়ি"), a0_2.listOf("mantelpiece_clock")),
            new EmojiEntry(b0_2.listOf("full moon", "পূর্ণিমা", "purnima"), a0_2.listOf("full_moon")),
            new EmojiEntry(b0_2.listOf("new moon", "অমাবস্যা", "amaboshya"), a0_2.listOf("new_moon")),
            new EmojiEntry(b0_2.listOf("milky way", "galaxy", "ছায়াপথ"), a0_2.listOf("milky_way")),

            // Weather
            new EmojiEntry(b0_2.listOf("partly sunny", "আংশিক মেঘলা"), a0_2.listOf("partly_sunny")),
            new EmojiEntry(b0_2.listOf("thunderstorm", "thunder cloud and rain", "বজ্রঝড়"), a0_2.listOf("thunder_cloud_and_rain")),
            new EmojiEntry(a0_2.listOf("mostly sunny"), a0_2.listOf("mostly_sunny")),
            new EmojiEntry(a0_2.listOf("barely sunny"), a0_2.listOf("barely_sunny")),
            new EmojiEntry(a0_2.listOf("partly sunny rain"), a0_2.listOf("partly_sunny_rain")),
            new EmojiEntry(b0_2.listOf("snow cloud", "তুষার মেঘ"), a0_2.listOf("snow_cloud")),
            new EmojiEntry(b0_2.listOf("lightning", "বজ্রপাত", "bojropat"), a0_2.listOf("lightning")),
            new EmojiEntry(b0_2.listOf("tornado", "টর্নেডো"), a0_2.listOf("tornado")),
            new EmojiEntry(b0_2.listOf("fog", "কুয়াশা", "kuasha"), a0_2.listOf("fog")),
            new EmojiEntry(b0_2.listOf("wind", "windy", "বাতাস", "batash"), a0_2.listOf("wind_blowing_face")),
            new EmojiEntry(b0_2.listOf("cyclone", "ঘূর্ণিঝড়", "ghurnijhor"), a0_2.listOf("cyclone")),
            new EmojiEntry(b0_2.listOf("umbrella", "খোলা ছাতা"), a0_2.listOf("umbrella")),
            new EmojiEntry(b0_2.listOf("umbrella with raindrops", "বৃষ্টির ছাতা"), a0_2.listOf("umbrella_with_rain_drops")),
            new EmojiEntry(b0_2.listOf("zap", "flash", "ঝলক"), a0_2.listOf("zap")),
            new EmojiEntry(b0_2.listOf("snowman", "তুষারমানব"), a0_2.listOf("snowman")),
            new EmojiEntry(b0_2.listOf("comet", "ধূমকেতু", "dhumoketu"), a0_2.listOf("comet")),
            new EmojiEntry(b0_2.listOf("droplet", "water drop", "পানির ফোঁটা"), a0_2.listOf("droplet")),
            new EmojiEntry(b0_2.listOf("ocean", "সমুদ্র", "মহাসাগর", "somudro"), a0_2.listOf("ocean"))
    );

    /**
     * Returns the shared static list itself, not a copy, and ignores which instance it is called
     * on. Every caller therefore sees the same object as the public entries field.
     */
    public final List<EmojiEntry> getENTRIES() {
        return entries;
    }
}
