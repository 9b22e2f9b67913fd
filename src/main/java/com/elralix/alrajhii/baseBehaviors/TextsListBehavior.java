/*
 * Sets up text-based lists. Rows use texts_row, with the title bound from the one column a
 * subclass names. A view binder turns an epoch-millisecond created-at column into a timestamp
 * string. Details are enabled in base_detail_container through DetailsTextsActivity. The HTML head
 * and tail pieces, with font sizes fixed when the class loads, wrap a text's title, date and
 * content. Subclasses supply the cursor, the column names and the detail fragment.
 */
package com.elralix.alrajhii.baseBehaviors;

import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.elralix.alrajhii.BaseDetailFragment;
import com.elralix.alrajhii.R;
import com.elralix.alrajhii.ui.DetailsTextsActivity;

import java.sql.Timestamp;

public abstract class TextsListBehavior extends ListBehavior {

	private static final int DETAILS_FRAME_ID = R.id.base_detail_container;
	private static final int ROW_ID = R.layout.texts_row;

	public static final int[] TO = new int[] { R.id.TextsRow_text_title, };

	//article fonts sizes
	static double FontSize = 15;
	static double FontSizeTitelPt = FontSize * 1.7;
	static double FontSizeDatePt = FontSize * 0.7;
	static double FontSizeContentPt = FontSize * 1.1;

	/**
	 * String.valueOf turns the sizes into "25.5", "10.5" and "16.5", which are spliced before "pt"
	 * in the CSS, giving for example ".titel{font-size:25.5pt;...}".
	 */
	static String FontSizeTitel = String.valueOf(FontSizeTitelPt);
	static String FontSizeDate = String.valueOf(FontSizeDatePt);
	static String FontSizeContent = String.valueOf(FontSizeContentPt);

	/**
	 * Sets right-to-left page direction, loads the GeezaPro font from the app assets and ends by
	 * opening the title div.
	 */
	public static final String htmlHead1 = "<!DOCTYPE html PUBLIC"
			+ "\"-//W3C//DTD HTML 4.01//EN\""
			+ "\"http://www.w3.org/TR/html4/strict.dtd\">"
			+ "<html dir=\"rtl\">"
			+ "<head>"
			+ "<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\">"
			+ "  <meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"
			+ "<title></title>"
			+ "<meta name=\"Generator\"content=\"Cocoa HTML Writer\"> <meta name=\"CocoaVersion\" content=\"1038.36\"> "
			+ "<style type=\"text/css\"> " 
			
			// fonts details
			+ "@font-face {"
			+ "font-family: 'GeezaPro';"
			+ "src: url('file:///android_asset/GeezaPro.ttf');"
			+ "}  "
			+ "  "
			+ "body{"
			+ "font-family: 'GeezaPro', serif;"
			+ "font-size:100%;"
			+ "margin:0px auto;"
			+ "padding:5px;"
			+ "} "
			+ ".titel{font-size:"
			+ FontSizeTitel
			+ "pt;text-align:justify;text-align: center;} "
			+ ".date{font-size:"
			+ FontSizeDate
			+ "pt;text-align:justify;color:#585858;} "
			+ ".content{font-size:"
			+ FontSizeContent
			+ "pt;text-align:justify;} "
			+ "body{font-size:1.0em;margin:12px;}"
			+ "h1{text-align:right;margin:5px;font-size:1.5em;color:#0473B7}"
			+ "h2{margin:2px;font-size:1.2em;color:#0473B7}"
			+ " .iyah"
			+ "{color: #990000;}"
			+ ".hadeeth"
			+ "{color: #336600;}"
			+ ".iyahtail"
			+ "{font-style: normal; font-weight: normal; color: #666666;}  "
			+ " .subtitle"
			+ "{color: navy;}"

			+ "</style>" + "</head>" + "<body bgcolor=#FFFFCC > "
			+ "<div class=\"titel\">";

	/**
	 * The pieces nest correctly only when joined as htmlHead1, title, htmlHead2, date, htmlHead3,
	 * content, htmlTail, since each one closes the div the previous piece opened.
	 */
	public static final String htmlHead2 = "</div>" + "<div class=\"date\">";

	public static final String htmlHead3 = " </div>"
			+ "<div class=\"content\">";

	public static final String htmlTail = "</div></body></html>";

	/**
	 * createdTime is milliseconds since the epoch; Timestamp.toString renders it in the default
	 * time zone as yyyy-mm-dd hh:mm:ss with fractional seconds.
	 */
	public static String getDate(long createdTime) {

		return new Timestamp(createdTime).toString();
	}

	/**
	 * Only the created-at view is handled, reading its column as a long. Returning false for any
	 * other view lets SimpleCursorAdapter apply its default text binding.
	 */
	static final SimpleCursorAdapter.ViewBinder viewBinder = new SimpleCursorAdapter.ViewBinder() {
		public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

			boolean handled = false;

			if (view.getId() == R.id.TextsRow_text_createdAt) {
				((TextView) view).setText(getDate(cursor.getLong(columnIndex)));
				handled = true;
			}

			return handled;
		}

	};

	/**
	 * Replacing ListBehavior's null default makes getListAdpater install this binder on every
	 * adapter it builds.
	 */
	@Override
	protected SimpleCursorAdapter.ViewBinder getViewBinder() {
		return viewBinder;
	}

	// -- implementation of data and views behavior

	@Override
	public String getDetailsActivityFullName() {
		return DetailsTextsActivity.class.getName();
	}
	
	/**
	 * SimpleCursorAdapter pairs getFROM()[i] with TO[i], so a subclass's getFROM must name exactly
	 * one column, which is shown in the title view.
	 */
	@Override
	protected int[] getTO() {
		return TO;
	}

	@Override
	protected int getRowLayout() {
		return ROW_ID;
	}

	@Override
	public int getDetailsContainerId() {
		return DETAILS_FRAME_ID;
	}

	@Override
	public boolean isDetailsAllowed() {
		return true;
	}

	protected abstract Cursor getCursorFeed();

	protected abstract String[] getFROM();

	@Override
	abstract public BaseDetailFragment getDetailsFragment(Object id);

}
