/*
 * Hands each list delivered by a LiveData to a ChangelogAdapter through submitList; a value that
 * is not a List fails the cast.
 */
package com.renvinor.three.changelog;

import androidx.lifecycle.Observer;

import app.changelog.ChangelogAdapter;

import java.util.List;

public final class ListObserver<T> implements Observer {
    public final ChangelogAdapter adapter;

    @Override
    public void onChanged(Object it) {
        List items = (List)it;

        this.adapter.submitList(items);
    }

	public ListObserver(ChangelogAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
