package com.sylavio.rv.utils;

import anywheresoftware.b4a.objects.PanelWrapper;

/** The B4A Panel wrapper, as handed out for RecyclerView item panels. */
public class My_PanelWrapper extends PanelWrapper {
}
