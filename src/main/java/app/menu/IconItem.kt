package app.menu

/** One entry of an icon list: id, icon, title and subtitle. */
class IconItem(val id: Int, val iconRes: Int, val title: String, val subtitle: String)
