/*
 * Drags a bitmap snapshot of a list row over the list's parent view, either to reorder rows inside
 * the list or to drop the row onto a set of outside target views. The constructor draws the row
 * into a floating image at the row's place, cancels the list's touch gesture and computes the
 * auto-scroll bands. The caller then feeds each touch move to onDrag and ends with commitMove or
 * commitDrop, both of which first run resetDrag. In reorder mode onDrag clamps the float, moves
 * the row through reorderItems and starts, restarts or stops an AutoScroller that reposts itself
 * on BA.handler. In drop mode onDrag picks the target with the largest overlap and raises enter
 * and exit events.
 */
package flm.b4a.ultimatelistview;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

@BA.Hide
public final class ItemDragger
{
  /**
   * Shared by every instance and by AutoScroller; it is the pixel threshold for a change of drag
   * direction and scales the scroll speed, falling back to 1 if reading the display metrics
   * throws.
   */
  static float density;

  private final UltimateListViewWrapper listWrapper;
  private final UltimateListView listView;
  /**
   * floatRect holds the float view's bounds in parent coordinates, rebuilt on each onDrag before
   * the reorder or drop tests; itemRect is scratch space for each row or target tested.
   */
  private final Rect floatRect = new Rect();
  private final Rect itemRect = new Rect();
  private ViewGroup parentView;
  private ImageViewWrapper floatView;
  private int bottomScrollLimit;
  private int topScrollLimit;
  private int listContentHeight;
  private boolean topScrolling;
  private boolean bottomScrolling;
  /**
   * Height of the top and bottom auto-scroll bands, 6% of the content height.
   */
  private int scrollZone;
  /**
   * Distance past the scroll limit that the running scroller was built with, compared on each move
   * to decide whether to restart it.
   */
  private int lastScrollAmount;
  private AutoScroller scroller;
  private Runnable reorderRunnable;
  /**
   * Becomes true only after the constructor has finished every step.
   */
  protected boolean active = false;
  private final int startPosition;
  /**
   * Adapter position the dragged row occupies now; it follows targetPosition after each MoveItem.
   */
  private int currentPosition;
  protected int targetPosition;
  /**
   * Index into dropTargets of the target under the float, or -1 when there is none.
   */
  private int hoverTarget;
  private int lastHoverTarget;
  /**
   * 1 while dragging down, -1 while dragging up, 0 before any move or after auto-scroll stops.
   */
  private int scrollDirection;
  /**
   * -1 marks that no touch has been seen yet, so the first onDrag only records the position.
   */
  private float lastTouchX;
  private float lastTouchY;
  private final ConcreteViewWrapper[] dropTargets;
  private final boolean reorderMode;
  /**
   * Inclusive adapter range of the dragged row's group; both stay -1 outside reorder mode or for
   * rows without a group.
   */
  private int groupStart;
  private int groupEnd;

  protected ItemDragger(BA ba, UltimateListViewWrapper listWrapper, int position, boolean reorderMode, ConcreteViewWrapper[] dropTargets)
  {
    this.listWrapper = listWrapper;
    this.listView = listWrapper.getObject();
    // The child index is the adapter position minus the first visible position, so the row must be
    // on screen for the child to exist.
    ViewGroup itemView = (ViewGroup)listView.getChildAt(position - listView.getFirstVisiblePosition());
    this.reorderMode = reorderMode;
    // Reorder mode ignores the drop targets completely.
    if (this.reorderMode) this.dropTargets = null; 
    else this.dropTargets = dropTargets; 
    hoverTarget = -1;
    lastHoverTarget = -1;
    startPosition = position;
    currentPosition = startPosition;
    targetPosition = startPosition;
    scrollDirection = 0;
    lastTouchX = -1.0F;
    lastTouchY = -1.0F;
    groupStart = -1;
    groupEnd = -1;

    //Check whether the item belongs to a group so reordering will be limited to the group boundaries.
    if (this.reorderMode) {
      ItemAdapter.ListItemInfo item = listView.adapter.items.get(startPosition);
      if (item.groupIndex >= 0) {
        ItemAdapter.GroupInfo group = listView.adapter.getGroup(item.groupIndex);
        int groupSize = group.items.size();
        if (groupSize > 0) {
          groupStart = listWrapper.getGroupStartPosition(group);
          // For example, a group starting at 10 with 4 rows gives groupEnd 13.
          groupEnd = groupStart + groupSize - 1;
        }
      }
    }

    //Create the float view.
    Bitmap bitMap = Bitmap.createBitmap(itemView.getWidth(), itemView.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitMap);

    // When the row has no background, or its background reports that opacity value, the bitmap is
    // first filled with the list's cache color hint, provided the hint differs from the constant
    // checked here, before the row draws itself on top.
    if (((itemView.getBackground() == null) || (itemView.getBackground().getOpacity() == -2)) && (listView.getCacheColorHint() != 17170445)) {
      canvas.drawColor(listView.getCacheColorHint());
    }
    itemView.draw(canvas);
    floatView = new ImageViewWrapper();
    floatView.Initialize(ba, "");
    floatView.getObject().setImageBitmap(bitMap);
    parentView = (ViewGroup)listView.getParent();
    // Adding the list's own left and top converts the row's position into parent coordinates, so
    // the float starts exactly over the row.
    parentView.addView(floatView.getObject(), new BALayout.LayoutParams(itemView.getLeft() + listWrapper.getLeft(),
    		                                                            itemView.getTop() + listWrapper.getTop(),
    		                                                            bitMap.getWidth(), bitMap.getHeight()));

    //Cancel the list's current touch gesture.
    listView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0));

    //Refresh the list content.
    listWrapper.RefreshContent();

    //The whole ListView's content height (without the paddings).
    listContentHeight = listWrapper.getHeight() - listView.getPaddingTop() - listView.getPaddingBottom();
    // Example: height 1000 with no padding and list top 100 gives scrollZone 60, topScrollLimit
    // 160 and bottomScrollLimit 1040.
    scrollZone = (int)(listContentHeight * 0.06F);
    topScrollLimit = listWrapper.getTop() + listView.getPaddingTop() + scrollZone;
    bottomScrollLimit = listWrapper.getTop() + listView.getPaddingTop() + listContentHeight - scrollZone;
    topScrolling = false;
    bottomScrolling = false;
    // Static, so the latest dragger's BA is the one every scroller checks for a paused activity.
    AutoScroller.host = ba;

    try {
      density = ba.context.getResources().getDisplayMetrics().density;
    }
    catch (Exception e) {
      density = 1.0F;
    }

    // Wrapping reorderItems in one kept Runnable lets the scroller post it after each step and
    // lets removeCallbacks cancel it by identity.
    reorderRunnable = new Runnable() {
      public final void run() {
        reorderItems();
      }
    };

    //Everything went OK.
    active = true;
  }

  /**
   * Scans the visible rows in parent coordinates and, among those the float overlaps, picks one
   * lying ahead in the drag direction; the loop runs top to bottom, so the lowest qualifying row
   * wins. The row is then moved there in the adapter.
   */
  private void reorderItems()
  {
    int itemCount = listView.getChildCount();
    int firstPosition = listWrapper.GetFirstVisiblePosition();

    for (int i = 0; i < itemCount; i++) {
      int itemTop, overlapHeight;
      View item = listView.getChildAt(i);
      item.getDrawingRect(itemRect);
      parentView.offsetDescendantRectToMyCoords(item, itemRect);

      if (Rect.intersects(floatRect, itemRect)) {
        //The float view's top edge or bottom edge is inside the item's vertical bounds plus an overlapping height.
        overlapHeight = (int)(itemRect.height() / 1.5F);

        if (scrollDirection == 1) {
          // Dragging down past a row spanning 200 to 290 picks it when the float bottom passes 230
          // or the float top reaches 200.
          if ((i + firstPosition > currentPosition) && ((floatRect.bottom > itemRect.bottom - overlapHeight) || (floatRect.top >= itemRect.top))) {
            targetPosition = i + firstPosition;
          }
        } else if (scrollDirection == -1) {
          // Dragging up, the same 200 to 290 row is picked when the float top rises above 260 or
          // the float bottom is at or above 290.
          if ((i + firstPosition < currentPosition) && ((floatRect.top < itemRect.top + overlapHeight) || (floatRect.bottom <= itemRect.bottom))) {
            targetPosition = i + firstPosition;
          }
        }
      }
    }

    if (currentPosition != targetPosition) {
      listWrapper.MoveItem(currentPosition, targetPosition);
      currentPosition = targetPosition;
    }
    // Runs even without a move, so rows shifted by auto-scroll are laid out again.
    listView.layoutChildren();
  }

  //Moves the float view to follow the touch position.
  protected final void onDrag(float touchX, float touchY)
  {
		int newTop, overlapHeight, offset, limit;

		// Horizontal movement follows the finger only outside reorder mode; in reorder mode the
		// float keeps its starting left edge.
		int newLeft = floatView.getLeft();
		if (lastTouchX != -1.0F && !reorderMode) {
			newLeft = (int)(newLeft + touchX - lastTouchX);
			floatView.setLeft(newLeft);
		}
		lastTouchX = touchX;

		newTop = floatView.getTop();
		if (lastTouchY != -1.0F) {
			// The float moves by the touch delta, so where the finger grabbed the row is kept.
			newTop = (int)(newTop + touchY - lastTouchY);

			if (reorderMode) {
				//Adjust the vertical position so it doesn't extend beyond the ListView paddings.
				if (newTop < listWrapper.getTop() + listView.getPaddingTop()) {
					newTop = listWrapper.getTop() + listView.getPaddingTop();
				} else { //Check the bottom boundary.
					limit = listWrapper.getTop() + listWrapper.getHeight() - listView.getPaddingBottom();
					if (newTop > limit - floatView.getHeight()) {
						newTop = limit - floatView.getHeight();
					}
				}

				//If an item group limit is set, constraint movement to the group.
				if (groupStart >= 0) {
					// The float may not rise above the top of the group's first row while that row
					// is on screen, e.g. groupStart 10 and firstVisible 7 give child 3 as the
					// limit.
					int firstVisible = listWrapper.GetFirstVisiblePosition();

					//Check top limit.
					if (firstVisible < groupStart) {
						offset = groupStart - firstVisible;
						if (offset < listView.getChildCount()) {
							limit = listWrapper.GetVisibleTop(offset) + listWrapper.getTop();
							if (newTop < limit) {
								newTop = limit;
							}
						}
					}

					//Check bottom limit.
					if (listWrapper.GetLastVisiblePosition() > groupEnd) {
						// The float's top may not sink below the top of the group's last row; a
						// negative offset means that row has scrolled off above, so no limit
						// applies.
						offset = groupEnd - firstVisible;
						if (offset >= 0) {
							limit = listWrapper.GetVisibleTop(offset) + listWrapper.getTop();
							if (newTop > limit) {
								newTop = limit;
							}
						}
					}
				}

				// Direction changes only when the finger moves more than density pixels; smaller
				// jitter keeps the previous direction.
				if (touchY > lastTouchY + density) {
					scrollDirection = 1;
				} else if (touchY < lastTouchY - density) {
					scrollDirection = -1;
				}
			}
			if (newTop != floatView.getTop()) {
				floatView.setTop(newTop);
			}
		}
		lastTouchY = touchY;
		// floatRect must be current before reorderItems or the drop tests read it.
		floatRect.set(newLeft, newTop, newLeft + floatView.getWidth(), newTop + floatView.getHeight());

    if (reorderMode) {
      // Reordering runs before the scroll checks so the row follows the float even when no
      // scrolling starts.
      reorderItems();
		  int firstPosition;

    	//Check whether we need to scroll up.
      boolean scrollingUp = ((scrollDirection == -1) && (newTop < topScrollLimit));
  	  if (scrollingUp) {
  	    firstPosition = listWrapper.GetFirstVisiblePosition();
  	    View firstItem = listView.getChildAt(0);
  	    if (groupStart >= 0) {
  	  		scrollingUp = (firstPosition > groupStart || firstItem.getTop() < listView.getPaddingTop());
  	    } else {
          scrollingUp = (firstPosition > 0 || firstItem.getTop() < listView.getPaddingTop());
  	    }

  	    if (scrollingUp) {
  	    	if (!topScrolling) {
  	    		topScrolling = true;
  	    		//Scroll up. The speed grows with the distance past the scroll limit.
  	    		autoScrollUp(topScrollLimit - newTop);
  	    	} else {
    	        //Restart the scrolling when the distance past the scroll limit has changed.
    	    	if (topScrollLimit - newTop != lastScrollAmount) {
    	    		// Removing the pending scroller and reorder posts before posting a new
    	    		// scroller keeps one scroll chain running at the new speed.
    	    		BA.handler.removeCallbacks(scroller);
    	    		BA.handler.removeCallbacks(reorderRunnable);
    	    		autoScrollUp(topScrollLimit - newTop);
    	    	}
  	    	}
  	    }
  	  }

  	  //Now check whether we need to scroll down.
      int floatBottom = newTop + floatView.getHeight();
      boolean scrollingDown = ((scrollDirection == 1) && (floatBottom > bottomScrollLimit));
      if (scrollingDown) {
        int lastPosition = listWrapper.GetLastVisiblePosition();
  	    View lastItem = listView.getChildAt(lastPosition - listWrapper.GetFirstVisiblePosition());
  	    if (groupEnd >= 0) {
        	// There is more to reveal below when the last visible row is before the group end (or
        	// the last item) or it still extends past the bottom padding.
        	scrollingDown = ((lastPosition < groupEnd) || (lastItem.getTop() > listWrapper.getHeight() - listView.getPaddingBottom() - lastItem.getHeight()));
  	    } else {
        	scrollingDown = ((lastPosition < listWrapper.NumberOfItems() - 1) || ((lastItem.getTop() > listWrapper.getHeight() - listView.getPaddingBottom() - lastItem.getHeight())));
  	    }

  	    if (scrollingDown) {
  	    	if (!bottomScrolling) {
  	    		bottomScrolling = true;
  	    		// Scroll down. The speed grows with the distance past the scroll limit.
  	    		autoScrollDown(floatBottom - bottomScrollLimit);
  	    	} else {
    	        //Restart the scrolling when the distance past the scroll limit has changed.
    	    	if (floatBottom - bottomScrollLimit != lastScrollAmount) {
    	    		BA.handler.removeCallbacks(scroller);
    	    		BA.handler.removeCallbacks(reorderRunnable);
    	    		autoScrollDown(floatBottom - bottomScrollLimit);
    	    	}
  	    	}
  	    }
      }

      //If the dragged item was moved back inside the scroll limits, stop the auto scrolling.
  	  if (!scrollingUp && topScrolling) {
	  	topScrolling = false;
	  	if (!bottomScrolling) {
	  	    stopAutoScroll();
	  	}
  	  }
      if (!scrollingDown && bottomScrolling) {
  	    bottomScrolling = false;
  	    if (!topScrolling) {
            stopAutoScroll();
  	    }
      }
    } else if (dropTargets != null) {
		  long currentOverlap;
		  int overlapWidth;
    	//In Drop mode, trace which item from the dropTargets collection is being intersected with the float view.
    	hoverTarget = -1;
    	currentOverlap = 0L;
        for (int i = 0; i < dropTargets.length; i++) {
          View view = dropTargets[i].getObject();
          view.getDrawingRect(itemRect);
          parentView.offsetDescendantRectToMyCoords(view, itemRect);
          if (Rect.intersects(floatRect, itemRect)) {
            // Overlap width example: float 100 to 300 over a target at 250 to 500 falls into the
            // last case, giving 300 minus 250, 50 px.
            if (floatRect.left >= itemRect.left) {
              if (floatRect.right <= itemRect.right) overlapWidth = floatView.getWidth();
              else overlapWidth = itemRect.right - floatRect.left;
            } else if (floatRect.right >= itemRect.right) {
              overlapWidth = view.getWidth();
            } else {
              overlapWidth = floatRect.right - itemRect.left;
            }

            if (floatRect.top >= itemRect.top) {
              if (floatRect.bottom <= itemRect.bottom) overlapHeight = floatView.getHeight();
              else overlapHeight = itemRect.bottom - floatRect.top;
            } else if (floatRect.bottom >= itemRect.bottom) {
              overlapHeight = view.getHeight();
            } else {
              overlapHeight = floatRect.bottom - itemRect.top;
            }

            if ((overlapWidth * overlapHeight) > currentOverlap) {
              hoverTarget = i;
              currentOverlap = overlapWidth * overlapHeight;
            }
          }
        }

        //Exit any previous drop zone.
        if (((hoverTarget != lastHoverTarget) || (hoverTarget == -1)) && (lastHoverTarget != -1)) {
          listWrapper.exitDropZone(dropTargets[lastHoverTarget]);
        }

        if (hoverTarget != -1) {
          // The enter event is raised on every move while over a target, not only when the target
          // changes.
          listWrapper.raiseEvent("_enterdropzone", new Object[] { dropTargets[hoverTarget] });
        }
        lastHoverTarget = hoverTarget;
    }
  }

  /**
   * Stops any auto-scroll, pins the target row to the edge it was scrolled to, removes the float
   * and exits a hovered drop zone.
   */
  private void resetDrag()
  {
    // If auto scrolling hasn't finished, stop it.
    if (bottomScrolling || topScrolling) {
      bottomScrolling = false;
      topScrolling = false;
      stopAutoScroll();

      // Keep the target item in view at the top or bottom edge of the list.
      if (targetPosition == listView.getFirstVisiblePosition()) {
        // A target at the top is placed flush with the top; one at the bottom is offset by the
        // content height minus the float height so it sits at the bottom edge.
        listView.setSelectionFromTop(targetPosition, 0);
      }
      else if (targetPosition == listView.getLastVisiblePosition()) {
        if (floatView.IsInitialized()) listView.setSelectionFromTop(targetPosition, listContentHeight - floatView.getHeight());
      }
    }

    // Remove the float view.
    if (floatView.IsInitialized()) {
      floatView.RemoveView();
      floatView = null;
    }

    //If currently hovering over a drop target, exit the drop zone.
    if (lastHoverTarget != -1) {
      listWrapper.exitDropZone(dropTargets[lastHoverTarget]);
    }
  }

  /** Ends the drag and reports the start and target positions. */
  protected final void commitMove()
  {
    // Reports the start and target positions whatever the float is over.
    resetDrag();
    listWrapper.onDragEnded(startPosition, targetPosition);
  }

  /** Ends the drag and reports the drop target, if any, with the start and target positions. */
  protected final void commitDrop()
  {
    resetDrag();

    // In reorder mode an unmoved row counts as a plain drag end; a moved one is reported as
    // dropped with no target view.
    if (reorderMode) {
    	if (startPosition == targetPosition) {
    	  listWrapper.onDragEnded(startPosition, targetPosition);
    	} else {
    	  listWrapper.onDropped(null, startPosition, targetPosition);
    	}
    } else {
      // hoverTarget is the target found by the last onDrag call.
      if (hoverTarget == -1) {
    	listWrapper.onDragEnded(startPosition, targetPosition);
      } else {
    	listWrapper.onDropped(dropTargets[hoverTarget], startPosition, targetPosition);
      }
    }
  }

  /* Auto scrolling tasks & methods */
  private void autoScrollUp(int overlapHeight)
  {
    //The speed grows with the distance past the scroll limit.
    lastScrollAmount = overlapHeight;
    // Positive speed scrolls up; it is the overshoot divided by the band, e.g. 30 px past a 60 px
    // band gives 0.5, which AutoScroller scales further.
    scroller = new AutoScroller(listView, (float)overlapHeight / scrollZone, groupStart, groupEnd, reorderRunnable);

    // Reports a touch-scroll state so scroll listeners see scrolling start.
    listWrapper.onScrollStateChanged(listView, ListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
    BA.handler.post(scroller);
  }

  private void autoScrollDown(int overlapHeight)
  {
    //The speed grows with the distance past the scroll limit.
    lastScrollAmount = overlapHeight;
    // The negative sign selects downward scrolling in AutoScroller.
    scroller = new AutoScroller(listView, (float)-overlapHeight / scrollZone, groupStart, groupEnd, reorderRunnable);

    listWrapper.onScrollStateChanged(listView, ListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
    BA.handler.post(scroller);
  }

  /**
   * Resets scrollDirection so the next scroll needs fresh finger movement, and reports the idle
   * state.
   */
  private void stopAutoScroll()
  {
    BA.handler.removeCallbacks(scroller);
    BA.handler.removeCallbacks(reorderRunnable);
    scroller = null;
    scrollDirection = 0;
    listWrapper.onScrollStateChanged(listView, ListView.OnScrollListener.SCROLL_STATE_IDLE);
  }

  /**
   * Decodes in two passes: bounds only, then the pixels with a sample size of the larger integer
   * ratio, e.g. 2000x1000 asked as 500x500 gives max(4, 2) = 4. The asset is reopened because the
   * first pass consumed the stream; a required size of zero throws ArithmeticException.
   */
  protected static Bitmap loadAssetBitmap(String fileName, int reqWidth, int reqHeight) throws IOException
  {
    AssetManager assetManager = BA.applicationContext.getAssets();
    InputStream is = assetManager.open(fileName);
    try {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);
        int h = options.outHeight;
        int w = options.outWidth;
        int inSampleSize = Math.max(w / reqWidth, h / reqHeight);
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        if (inSampleSize > 1) options2.inSampleSize = inSampleSize;
        options2.inPreferredConfig = Bitmap.Config.RGB_565;
        is.close();
        is = assetManager.open(fileName);
        Bitmap bm = BitmapFactory.decodeStream(is, null, options2);
        if (bm == null) {
          throw new RuntimeException("Error loading bitmap (GetBitmapFromAssets).");
        }
        return bm;
    } finally {
    	is.close();
    }
  }

  /**
   * Reads the whole response into memory in 8 KB chunks and decodes it as RGB_565, throwing
   * RuntimeException when the data doesn't decode to a bitmap.
   */
  protected static Bitmap loadBitmapFromUrl(String url) throws IOException 
  {
    URL iconUrl = new URL(url);
    InputStream instream = (InputStream)iconUrl.getContent();
    BufferedInputStream inputStream = new BufferedInputStream(instream, 8192);
    ByteArrayOutputStream baos = new ByteArrayOutputStream(8192);
    try {
        byte[] buffer = new byte[8192];
        int bytesRead = inputStream.read(buffer);

        while (bytesRead != -1) {
          baos.write(buffer, 0, bytesRead);
          bytesRead = inputStream.read(buffer);
        }
    } finally {
    	baos.close();
        inputStream.close();
    }
    byte[] data = baos.toByteArray();
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inPreferredConfig = Bitmap.Config.RGB_565;
    Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length, options);
    if (bm == null) {
      throw new RuntimeException("Error loading bitmap (GetBitmapFromInternet).");
    }
    return bm;
  }

  /**
   * Each run moves the list by one step and reposts itself on BA.handler until removed, so it runs
   * until stopAutoScroll or a restart removes it.
   */
  static final class AutoScroller implements Runnable
  {
    private UltimateListView listView;
    private float speed;
	private Runnable onDone;
    private static BA host;
    private int topLimit, bottomLimit;

    public AutoScroller(UltimateListView listView, float speed, int topLim, int bottomLim, Runnable onDone) {
      this.listView = listView;
      // Example: density 2, speed 0.5 and autoScrollSpeed 10 give 20 px per step.
      this.speed = (density * speed * 2.0F * listView.autoScrollSpeed);
      this.topLimit = topLim;
      this.bottomLimit = bottomLim;
      this.onDone = onDone;
    }

    public final void run()
    {
      // While the activity is paused nothing is posted, so the chain ends.
      if (!host.isActivityPaused()) {
          int currentFirstPosition = listView.getFirstVisiblePosition();

          // Once the group edge is passed the speed stays zero for this scroller: it keeps
          // reposting but no longer moves the list.
          if (topLimit >= 0 &&  speed > 0.0F && currentFirstPosition < topLimit) { //Scrolling up
        	  speed = 0.0F;
          } else if (bottomLimit >= 0 && speed < 0.0F && listView.getLastVisiblePosition() > bottomLimit) { //Scrolling down
        	  speed = 0.0F;
          }

          if (speed != 0.0F) {
            int dy, currentPositionNew; View currentFirstChild;
            if (speed > 0.0F) {
              // Upward steps shift the first visible row down; downward steps shift the last
              // visible row up. A step is limited to one list height.
              dy = Math.min(listView.getHeight(), Math.round(speed));
              currentFirstChild = listView.getChildAt(0);
              currentPositionNew = currentFirstPosition;
            } else {
              dy = Math.max(-listView.getHeight(), Math.round(speed));
              currentPositionNew = listView.getLastVisiblePosition();
              currentFirstChild = listView.getChildAt(currentPositionNew - currentFirstPosition);
            }
            int position = currentFirstChild.getTop() + dy - listView.getPaddingTop();
            // When the anchored row is adapter position 0 its offset is kept at zero or above.
            if ((currentPositionNew == 0) && (position < 0)) {
              position = 0;
            }
            listView.setSelectionFromTop(currentPositionNew, position);
            // A reorder pass follows each step, so rows sliding under a still float are reordered
            // too.
            BA.handler.post(onDone);
          }
          BA.handler.post(this);
      }
    }
  }
}
