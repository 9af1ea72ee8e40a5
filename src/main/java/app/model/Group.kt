package app.model

/** An entry of GroupHolder's list; nothing reads its members. */
class Group
