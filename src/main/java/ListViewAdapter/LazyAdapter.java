/*
 * Binds a list of string maps, one per logged bill, to rows of the log_item layout for a list
 * view. The constructor stores the list and gets the layout inflater from the activity. getCount
 * sizes the list from that data, and getView inflates or reuses a row, colors it by position, and
 * fills its texts and icon from the map's keys.
 */
package ListViewAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sina_ghabzak.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class LazyAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * One map per row, read through the keys "billID", "payID", "Date", "amount", "ReadedVia" and
	 * "billType"; the list is read on each call, not copied.
	 */
	private ArrayList<HashMap<String, String>> data;
	/**
	 * Each adapter holds the inflater of its own activity.
	 */
	private LayoutInflater inflater = null;
	
	public LazyAdapter(Activity a , ArrayList<HashMap<String, String>> d) {
		activity = a;
		data=d;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Android passes a row back for reuse in convertView; a new row is inflated only when it
		// is null.
		View vi = convertView;
		// A recycled view keeps its old state, so the background, type text and icon are set again
		// on every call.
		if(convertView == null) 
			vi = inflater.inflate(R.layout.log_item , null);
		
		// Alternate row background colors
		if(position%2 == 1)
			vi.setBackgroundColor(activity.getResources().getColor(android.R.color.holo_green_light));
		else
			vi.setBackgroundColor(activity.getResources().getColor(android.R.color.holo_blue_bright));
		
		TextView txtLogBillID = (TextView) vi.findViewById(R.id.txtLogBillID);
		// The pay ID goes into the view with id txtMTN and the amount into txtMCI.
		TextView txtLogPayID = (TextView) vi.findViewById(R.id.txtMTN);
		TextView txtLogAmount = (TextView) vi.findViewById(R.id.txtMCI);
		TextView txtLogBillType = (TextView) vi.findViewById(R.id.txtLogBillType);
		TextView txtReadedBy = (TextView) vi.findViewById(R.id.txtReadedBy);
		TextView txtDate = (TextView) vi.findViewById(R.id.txtDate);
		TextView txtHoure = (TextView) vi.findViewById(R.id.txtHoure);
		ImageView imgLogBillType = (ImageView) vi.findViewById(R.id.imgLogBillType);
		
		String []arr;
		HashMap<String, String> bill = data.get(position);
		
		txtLogBillID.setText(bill.get("billID"));
		txtLogPayID.setText(bill.get("payID"));
		// Stored as "date;time"
		String dateTime = bill.get("Date");
		// The value must contain a ';', since arr[1] is read; "a;b" puts a in the date view and b
		// in the time view.
		arr = dateTime.split(";");
		txtDate.setText(arr[0]);
		txtHoure.setText(arr[1]);
		float amount = Float.parseFloat(bill.get("amount"));
        // "#,###" groups by thousands and prints no fraction digits, so an amount of "1250000"
        // shows as "1,250,000".
        DecimalFormat formatter = new DecimalFormat("#,###");
        String printedAmount = formatter.format(amount);
		txtLogAmount.setText(printedAmount);
		String readedVia = bill.get("ReadedVia");
		// ReadedVia must not be null, since equals is called on it.
		if(readedVia.equals("Keyboard"))
			txtReadedBy.setText("صفحه کلید");
		else if(readedVia.equals("Barcode"))
			txtReadedBy.setText("بارکد");
		else if(readedVia.equals("Inbox"))
			txtReadedBy.setText("پیامک ها");
		
		// Cleared first so that each case below yields a leading newline and then the provider
		// name.
		txtLogBillType.setText("");
		
		// billType must parse as an integer; codes 1 to 6 match the ids in BillType.
		switch (Integer.parseInt(bill.get("billType"))) {
		case 1:
			txtLogBillType.setText(txtLogBillType.getText() + "\n" + "شرکت آب و فاضلاب");
			imgLogBillType.setImageResource(R.drawable.water);
			break;
		case 2:
			txtLogBillType.setText(txtLogBillType.getText() + "\n" + "شرکت توزیع");
			imgLogBillType.setImageResource(R.drawable.electrical);
			break;
		case 3:
			txtLogBillType.setText(txtLogBillType.getText() + "\n" + "شرکت ملی گاز");
			imgLogBillType.setImageResource(R.drawable.gas);
			break;
		case 4:
			txtLogBillType.setText(txtLogBillType.getText() + "\n" + "شرکت مخابرات ایران");
			imgLogBillType.setImageResource(R.drawable.tell);
			break;
		case 5:
			txtLogBillType.setText(txtLogBillType.getText() + "\n" + "تلفن همراه");
			imgLogBillType.setImageResource(R.drawable.mtn);
			break;
		case 6:
			txtLogBillType.setText(txtLogBillType.getText() + "\n" + "شهرداری");
			imgLogBillType.setImageResource(R.drawable.municipal);
			break;
		default:
			// Any other code leaves no icon.
			imgLogBillType.setImageDrawable(null);
			break;
		}
		return vi;
		
	}
}
