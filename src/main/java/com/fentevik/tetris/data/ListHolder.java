/*
 * Lazily created holder for one shared public list; getInstance is unsynchronized and returns the
 * same object after its first call.
 */
package com.fentevik.tetris.data;

import java.util.List;

public final class ListHolder
{
  public ListHolder()
  {

  }

  public List list = null;
  
  private static ListHolder  instance = null;
  
  public static ListHolder getInstance()
  {
	  if(instance == null)
	  {
		  instance = new ListHolder();
	  }
	  return instance;
  }
}
