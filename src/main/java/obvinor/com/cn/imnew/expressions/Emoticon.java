/*
 * Pairs a smiley bitmap with its text code, and groups SmileyManager's static bitmap and code
 * arrays into pages of 28 for the expression panel. buildPages reads those arrays directly, so a
 * SmileyManager must have been constructed first to fill them.
 */
package obvinor.com.cn.imnew.expressions;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class Emoticon implements Serializable{
	private static final long serialVersionUID = 1L;

	public Bitmap bitmap = null; 
	   
	public String code = "";

	public static List<List<Emoticon>> buildPages() {
		List<List<Emoticon>> pages = new ArrayList<List<Emoticon>>();
        Bitmap[] authenticSmileyBitmaps = SmileyManager.smileyBitmaps;
        String[] authenticSmileyTexts = SmileyManager.smileyTexts;
        // If the two arrays differ in length, no pairing is attempted and an empty page list is
        // returned.
        if(authenticSmileyBitmaps.length != authenticSmileyTexts.length)
        	return pages;
        List<Emoticon> page1 = null;
        int pageCount = 0;
        for(int i=0; i< authenticSmileyBitmaps.length; i++){
        	// start a new page every 28 emoticons
        	if(i == pageCount * 28){
        		// With 60 smileys, new pages start at i = 0, 28 and 56, giving pages of 28, 28 and
        		// 4 entries.
        		pageCount++;
        		page1 = new ArrayList<Emoticon>();
        		pages.add(page1);
        	}
        	Emoticon emoticon = new Emoticon();
        	// A slot whose asset failed to load in SmileyManager holds null, so the emoticon keeps
        	// its code with a null bitmap.
        	emoticon.bitmap = authenticSmileyBitmaps[i];
        	emoticon.code = authenticSmileyTexts[i];
        	page1.add(emoticon);
        }

        return pages;
	}

}
