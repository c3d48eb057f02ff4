/*
 * Tracks touch points per pointer in fixed slots and turns them into swipes; a pointerIds entry of
 * -1 marks a free slot. addPoint records a position and time in the slot that findSlot assigns to
 * a pointer id. expireTouches compares the first and last point of each slot against threshold
 * along the dominant axis. It frees a slot after 1000 ms without a swipe, or 500 ms after a swipe.
 */
package com.taltavik.platform;

import com.taltavik.game.GameManager;

public final class SwipeDetector {
	public int points[][][];
	public long times[][];
	int startIndex[];
	int endIndex[];
	int threshold;
	long lastTime[];
	boolean swiped[];
	long swipeTime[];
	int pointerIds[];

	public final void addPoint(int id, int x, int y) {
		// findSlot returns -1 when all slots are taken; that pointer is then not tracked.
		int i = findSlot(id);
		// Points from one pointer less than 1 ms apart are ignored; a fresh slot has lastTime 0,
		// so its first point always passes.
		if (i == -1 || System.currentTimeMillis() - lastTime[i] < 1)
			return;
		// An empty slot has endIndex -1, so its first point lands at index 0.
		endIndex[i]++;
		points[i][endIndex[i]][0] = x;
		points[i][endIndex[i]][1] = y;
		times[i][endIndex[i]] = lastTime[i] = System.currentTimeMillis();
	}

	// returns the slot already tracking this pointer, else claims a free one, else -1
	final int findSlot(int id) {
		int max = pointerIds.length;
		int i;
		for (i = 0; i < max; i++) {
			if (id == pointerIds[i])
				return i;
		}
		for (i = 0; i < max; i++) {
			if (pointerIds[i] == -1) {
				pointerIds[i] = id;
				return i;
			}
		}
		return -1;
		
	}

	public final void expireTouches() {
		long time = System.currentTimeMillis();
		for (int i = 0; i < pointerIds.length; i++) {
			if (pointerIds[i] == -1 || endIndex[i]==-1)
				continue;
			
			if (swiped[i]) {
				if (time - swipeTime[i] > 500) {
					startIndex[i] = 0;
					endIndex[i] = -1;
					lastTime[i] = 0;
					pointerIds[i] = -1;
					swiped[i] = false;
				} 
			}
			else {
				// A start time of zero means no point was stored there yet, so expiry is skipped;
				// otherwise a touch older than one second without a swipe frees its slot.
				if (times[i][startIndex[i]] != 0 && time - times[i][startIndex[i]] > 1000) {
					startIndex[i] = 0;
					endIndex[i] = -1;
					lastTime[i] = 0;
					pointerIds[i] = -1;
					swiped[i] = false;
					continue;
				}
				int diffX = points[i][startIndex[i]][0] - points[i][endIndex[i]][0];
				int diffY = points[i][startIndex[i]][1] - points[i][endIndex[i]][1];
				// Only the dominant axis is compared: a move of (-80, 30) with threshold 50 uses
				// |dx| = 80 and counts as a swipe.
				boolean isSwipe = (Math.abs(diffX) > Math.abs(diffY)) ? Math.abs(diffX) > threshold : Math.abs(diffY) > threshold;
				if (isSwipe) {
					try {
						if (GameManager.currentCanvas == null) {
							Logger.log("Game.handleSwipe:->currentCanvas null", Logger.INFO);
						}
					} catch (Exception e) {
						Logger.logException("GameManager->handleSwipe", e);
						PlatformService.reportError("GameManager->handleSwipe", e);
					}
					// The points are cleared but the pointer id is kept, and slots with endIndex
					// -1 are skipped at the top of the loop. So the 500 ms release happens only
					// after another point arrives for this pointer.
					swiped[i] = true;
					swipeTime[i] = time;
					startIndex[i] = 0;
					endIndex[i] = -1;
					lastTime[i] = 0;
				}
			}
		}
	}
}
