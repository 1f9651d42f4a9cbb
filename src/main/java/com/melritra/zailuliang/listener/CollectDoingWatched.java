/*
 * Keeps one shared, duplicate-free list of CollectDoingFace listeners behind a lazily created
 * singleton. Callers register or unregister listeners, and notifyCollectWathed then passes the
 * same boolean to each registered listener in the order it was registered.
 */
package com.melritra.zailuliang.listener;

import java.util.ArrayList;
import java.util.List;

public class CollectDoingWatched {

	private static CollectDoingWatched watched;

	/**
	 * Static, so the listener set is shared across the whole process.
	 */
	private static final List<CollectDoingFace> list = new ArrayList<>();

	private CollectDoingWatched(){
	}

	public static CollectDoingWatched getInstance(){
		if (watched ==null){
			watched = new CollectDoingWatched();
		}
		return watched;
	}

	public void registerCollectWatched(CollectDoingFace face){
		if (face == null) {
			return;
		}
		synchronized (this) {
			// Adding the same listener twice leaves a single entry, so it is notified once.
			if (!list.contains(face)) {
				list.add(face);
			}
		}
	}

	public synchronized void unregisterCollectWatched(CollectDoingFace face){
		if (face ==null){
			return;
		}
		list.remove(face);
	}

	public void removeAllWatched(){
		list.clear();
	}

	public void notifyCollectWathed(boolean visible){
		for (int i=0; i<list.size(); i++){
			CollectDoingFace face = list.get(i);
			face.isOpen(visible);
		}
	}
}
