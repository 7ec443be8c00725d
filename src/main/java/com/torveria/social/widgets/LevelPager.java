/*
 * A ScrollPane whose content is a single-row Table of pages. layout sets every page cell to the
 * pager's own width before the pane lays out. act detects when a drag or fling ends and then
 * scrolls so that the page nearest the viewport centre is centred.
 */
package com.torveria.social.widgets;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

/**
 * Horizontal pager: pages side by side, each as wide as the pager. After a swipe it settles on
 * the nearest page.
 */
public class LevelPager extends ScrollPane {

	private final Table pages;
	/**
	 * True while the user is scrolling; the first frame after that ends triggers the snap exactly
	 * once.
	 */
	private boolean moving = false;

	public LevelPager() {
		super(null);
		pages = new Table();
		setActor(pages);
	}

	/**
	 * Adds a page after the others.
	 */
	public void addPage(Actor page) {
		pages.add(page).expandY().fillY();
	}

	/**
	 * Sets the gap between pages.
	 */
	public void setPageSpacing(float spacing) {
		pages.defaults().space(spacing);
	}

	/**
	 * The page nearest the scroll position, 1-based.
	 */
	public int getCurrentPage() {
		return nearestPage() + 1;
	}

	@Override
	public void layout() {
		for (Cell cell : pages.getCells()) {
			cell.width(getWidth());
		}
		// The cell widths just changed, so the table must lay out again before the pane measures
		// it.
		pages.invalidate();
		super.layout();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (isPanning() || isDragging() || isFlinging()) {
			moving = true;
		} else if (moving) {
			moving = false;
			Array<Actor> children = pages.getChildren();
			if (children.size > 0) {
				Actor page = children.get(nearestPage());
				// For example, a 300-wide pager and a 300-wide page at x 620 give a scroll of 620.
				// Clamping to 0 through getMaxX keeps the first and last pages from overscrolling.
				setScrollX(MathUtils.clamp(page.getX() - (getWidth() - page.getWidth()) / 2, 0, getMaxX()));
			}
		}
	}

	private int nearestPage() {
		Array<Actor> children = pages.getChildren();
		// The scroll X is the content x at the pager's left edge, so middle is the content x at
		// the viewport centre.
		float middle = getScrollX() + getWidth() / 2;
		// Index 0 is kept on ties and when there are no pages, so getCurrentPage returns 1 for an
		// empty pager.
		int nearest = 0;
		float best = Float.MAX_VALUE;
		for (int i = 0; i < children.size; i++) {
			Actor page = children.get(i);
			float distance = Math.abs(page.getX() + page.getWidth() / 2 - middle);
			if (distance < best) {
				best = distance;
				nearest = i;
			}
		}
		return nearest;
	}

}
