/*
 * Pager adapter that serves fragments from the list given to its two-argument constructor, sizing
 * the pager by that list and casting each element to Fragment.
 */
package com.dorredor.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyFragmentPagerAdapter  extends  FragmentPagerAdapter
{
	private ArrayList fragmentsList;
	public MyFragmentPagerAdapter(FragmentManager fm)
	{
		super(fm);
	}
	public MyFragmentPagerAdapter(FragmentManager fm, ArrayList fragmentsList)
	{
		super(fm);
		this.fragmentsList = fragmentsList;

	}

	@Override
	public int getCount()
	{

		return fragmentsList.size();
	}
	@Override
	public Fragment getItem(int position)
	{

		return (Fragment) fragmentsList.get(position);
	}

	@Override
	public int getItemPosition(Object object)
	{

		// Delegates to PagerAdapter, whose default treats every page as unchanged.
		return super.getItemPosition(object);
	}

}
