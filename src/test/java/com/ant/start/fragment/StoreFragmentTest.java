package com.ant.start.fragment;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * O24: the older store list. No screen adds this fragment, and its findView is empty: its tab
 * handlers are never wired, so it shows an empty page.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreFragmentTest {

    @Test
    public void opensAsAnEmptyPage() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StoreFragment fragment = new StoreFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertEquals(0, ((ViewGroup) fragment.getView()).getChildCount());
    }
}
