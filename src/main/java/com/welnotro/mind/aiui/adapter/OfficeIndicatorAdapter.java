package com.welnotro.mind.aiui.adapter;

/**
 * Category chips of the material library: one chip per material category, bold and outlined when
 * selected, as the template sub-category chips are. A click switches the pager to that category's
 * page.
 */
public class OfficeIndicatorAdapter extends TempSubIndicatorAdapter {
}
