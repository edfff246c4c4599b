/*
 * Wraps in-app billing around one shared instance: create builds it lazily from MainActivity, and
 * init starts billing setup, which on success queries the inventory to consume pending purchases
 * and cache prices. processBuy switches to the UI thread and launches a purchase flow, whose
 * result comes back through handleActivityResult. Each purchase is either reported directly or
 * consumed first, and every path ends in finishBuyGame, which passes the product index, or -1 on
 * failure, to MainActivity.FinishBuy. Product indices are positions in skuList, which is filled
 * from SKU_S. After a purchase attempt, onResume polls the inventory a few times to pick up
 * purchases whose result was missed.
 */
package ru.welrotro.fixiki.branch.google.free.billing;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import ru.welrotro.fixiki.branch.google.free.MainActivity;

public class GoogleBillingHelper
{
	private Activity activity;
	
	
	private static final String	TAG				= "FIXICS_B";
	private static final String	SKU_1			= "com.onecwireless.hearts.free.unlockfullversion";
	private static final String SKU_FULL        = "ru.welrotro.fixiki.branch.google.unlock_all";	
	private static final String	TEST_SKU		= "android.test.purchased";
	private static final boolean TEST_MODE		= false;
	
	static public GoogleBillingHelper Instance = null;
	
	/**
	 * Set only when setup succeeds; until then processBuyInternal reports failure instead of
	 * launching a purchase.
	 */
	private boolean billingSetuped;
	public void init(Activity activ)
	{
		Log.i(TAG, "GoogleBillingHelper init");
		// Publishing the instance here lets the static methods reach it even when init is called
		// without create.
		Instance = this;		
		activity = activ;
		
		mHelper = new IabHelper(activity, base64EncodedPublicKey);
		
		mHelper.enableDebugLogging(true);

		// skuList is static, so it is cleared before refilling; otherwise a second init would add
		// every SKU twice and shift nothing but grow the list.
		skuList.clear();

		for (int i = 0; i < SKU_S.length; i++) 
			skuList.add(SKU_S[i]);

		Log.d(TAG, "Starting setup.");
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
		{
			public void onIabSetupFinished(IabResult result)
			{
				Log.d(TAG, "Setup finished: " + result);
				
				if (!result.isSuccess())
				{
					Log.e(TAG, "Problem setting up in-app billing: " + result);
				}
				else
				{
					billingSetuped = true;
					getSkuInfos();
				}				
			}
		});
	};
	
	/**
	 * Schedules a check two seconds later: when the window has focus and no billing call is
	 * running, the inventory is queried again and startBuy drops by one, so with startBuy = 5 at
	 * most five queries run. While startBuy stays above zero and the window has focus, it
	 * schedules itself again.
	 */
	public static void onResume()
	{
		if(Instance != null && Instance.startBuy > 0)
		{
			TimerTask task = new TimerTask() 
			{          
                @Override          
                public void run() 
                {
                    if (MainActivity.activity.hasWindowFocus() && !Instance.mHelper.isAsyncInProgress())
                    {   
	            		MainActivity.activity.runOnUiThread(new Runnable() 
	            		{          
		                    public void run() 
		                    {                  
		                        Instance.getSkuInfos();         
		                    }
		                });
	            		
	            		Instance.startBuy--;
                    }
                    
                    // The recursive call re-checks Instance and startBuy, so polling stops once
                    // the count reaches zero.
                    if (MainActivity.activity.hasWindowFocus() && Instance.startBuy > 0)
                    {
                    	onResume();
                    }
                }
            };
            
            new Timer().schedule(task, 2000);
		}
	}
	
	private static boolean isFullVersion()
	{
		return false;
	}

	/**
	 * The order defines product indices: index 0 is lightning_5 and index 5 is unlock_all, as used
	 * by getSku, getIndex and getPrice.
	 */
	private static final String[] SKU_S = new String[]{
		"ru.welrotro.fixiki.branch.google.lightning_5",
		"ru.welrotro.fixiki.branch.google.lightning_10",
		"ru.welrotro.fixiki.branch.google.lightning_25",
		"ru.welrotro.fixiki.branch.google.lightning_100",
		"ru.welrotro.fixiki.branch.google.lightning_300",
		"ru.welrotro.fixiki.branch.google.unlock_all"
	};
	
	private static List<String> skuList = new ArrayList<String>();
	
	private static final String base64EncodedPublicKey = 
		"YOUR_BASE64_ENCODED_PUBLIC_KEY";
	IabHelper mHelper;	
	
	/**
	 * Filled by getSkuInfos; before the first successful query getPrice returns null.
	 */
	private static Map<String, String> skuPrices = new HashMap<String, String>();
	
	private final int CHECK_BUY_COUNT = 5;
	/**
	 * Remaining inventory polls for onResume; set to CHECK_BUY_COUNT when a purchase starts or
	 * fails.
	 */
	int startBuy;
	
	/**
	 * Passed to launchPurchaseFlow so the activity result can be routed back through
	 * handleActivityResult.
	 */
	static final int RC_REQUEST = 17521;	
	public GoogleBillingHelper()
	{
	}
	

	/**
	 * After a successful consume, the game is told the purchased index; a failed consume reports
	 * -1.
	 */
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener()
	{
		public void onConsumeFinished(Purchase purchase, IabResult result)
		{
			Log.i(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
			

			if (result.isSuccess())
			{
				finishBuyGame(GoogleBillingHelper.getIndex(purchase.getSku()), true); 
			}
			else
			{
				Log.e(TAG, "Error while consuming: " + result);
				finishBuyGame(-1, true); 
			}

			
			Log.d(TAG, "End consumption flow.");
		}
	}; 
	
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
	{
		public void onIabPurchaseFinished(IabResult result, Purchase purchase)
		{
			Log.i(TAG, "Purchase finished: " + result + ", purchase: " + purchase);


			if (result.isFailure())
			{
				mHelper.flagEndAsync();
				
				
				// For response code 7 the inventory is queried again, so processPurchase handles
				// any purchase it reports.
				if(result.getResponse() == 7)
				{
					getSkuInfos();
				}

				Log.e(TAG, "Error purchasing: " + result);
				
				
				// Restarts inventory polling so a purchase that did complete is still picked up on
				// the next onResume.
				Instance.startBuy = CHECK_BUY_COUNT;
				return;
			}
			

		Log.d(TAG, "Purchase successful.");
		processPurchase(purchase);
	}


					};
					
	/**
	 * SKU_FULL is checked first because it is also in skuList; it is reported without being
	 * consumed, so it stays owned. Other known SKUs are consumed before being reported, and
	 * unknown SKUs report -1.
	 */
	private void processPurchase(Purchase purchase)
	{

		if (SKU_FULL.equals(purchase.getSku()))
		{
			finishBuyGame(getIndex(purchase.getSku()), true); 
			return;
		}
		
		if (skuList.contains(purchase.getSku()))
		{
			if(TEST_MODE)
			{
				finishBuyGame(GoogleBillingHelper.getIndex(purchase.getSku()), true);
			}
			else
			{
		        Log.d(TAG, "Purchase is consumable. Starting consumption.");
		        mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			}
		}
		else
		{
			Log.e(TAG, "Unknown sku: " + purchase.getSku());
			finishBuyGame(-1, true);
		}
		

	}	
	
	/**
	 * With details requested, it first processes every owned purchase, consuming leftover ones,
	 * and then caches the price string of each SKU the store returned; a null inventory leaves the
	 * cached prices unchanged.
	 */
	final void getSkuInfos()
	{
		Log.i(TAG, "start getSkuInfos()");
		mHelper.queryInventoryAsync(
			true,
			skuList, 
			new IabHelper.QueryInventoryFinishedListener()
			{
				public void onQueryInventoryFinished(IabResult result, Inventory inv)
				{
					Log.i(TAG, "end getSkuInfos()");
					if (inv != null)
					{
						for (Purchase purchase : inv.getAllPurchases())
						{
							Log.i(TAG, "Purchase: " + purchase);
							processPurchase(purchase);
						}
						
						
						for (String sku : skuList)
						{
							SkuDetails skuDetail = inv.getSkuDetails(sku);
							if (skuDetail != null)
							{
								skuPrices.put(sku, skuDetail.getPrice());
								Log.d(TAG, "SKU: " + skuDetail.getSku() + ", price: " + skuDetail.getPrice());
							}							
						}

					}
					else
					{
						Log.e("TAG", "inv == null");
					}
				}
			}
		);			
	}
	
	/**
	 * An index outside skuList makes List.get throw IndexOutOfBoundsException; a valid index whose
	 * price is not cached yet returns null.
	 */
	public static String getPrice(int index)
	{
		
		String res = skuPrices.get(skuList.get(index));
		
		if(res == null)
		{
			Log.e(TAG, "failed find price");
		}
		
		return res;
	}
	
	public static String getSku(int index)
	{
		if(index < 0 || index >= skuList.size())
			return null;
		
		return skuList.get(index);
	}
	
	/**
	 * Returns -1 for an unknown SKU, which finishBuyGame passes on as a failure.
	 */
	public static int getIndex(String sku)
	{
		return skuList.indexOf(sku);
	}
	
	/**
	 * Creates the instance if needed and runs the purchase on the UI thread, catching any
	 * exception so it does not reach the caller.
	 */
	static public void processBuy(final int index)
	{
		Log.i(TAG, "GoogleBillingHelper processBuy: " + index);
		
		create();
		
		if(Instance == null)
		{
			Log.e(TAG, "Instance is null");
			return;
		}
		
		Instance.activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					Instance.processBuyInternal(index);
				}
				catch(Exception e)
				{
					Log.e("TTF", "Failed doBuyInternal", e);
				}
			}
		});	
	}
	
	public void processBuyInternal(final int index)
	{
		Log.i(TAG, "GoogleBillingHelper processBuyInternal: " + index);
		
		String sku = getSku(index);
		
		if (sku == null)
		{
			Log.e(TAG, "failed find sku for index: " + index);
			finishBuyGame(-1, true);
			return;
		}
		
		if(!billingSetuped)
		{	
			Log.e(TAG, "!billingSetuped");
			finishBuyGame(-1, true);
			return;
		}

		// Only logged; the purchase flow is still launched.
		if (mHelper.isAsyncInProgress())
		{
			Log.e(TAG, "AsyncInProgress");
		}							


		
		Log.d(TAG, "launchPurchaseFlow: " + sku);
		
		// Arms onResume polling before the purchase screen opens.
		startBuy = CHECK_BUY_COUNT;
		
		if(TEST_MODE)
			sku = TEST_SKU;
		
		mHelper.launchPurchaseFlow(activity, sku, RC_REQUEST, mPurchaseFinishedListener);
	}
	 
	/**
	 * Returns false when there is no instance or helper, so the caller can handle the result
	 * itself.
	 */
	public static boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		boolean handled = false;
		if (Instance != null && Instance.mHelper != null)
		{
			Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
			handled = Instance.mHelper.handleActivityResult(requestCode, resultCode, data);
		}

 		return handled;
	}
	
	public static void create()
	{
		if(Instance == null)
		{
			Instance = new GoogleBillingHelper();
			
			Instance.init(MainActivity.activity);
		}
	}
	
	/**
	 * Clearing Instance makes the next create build a new helper and run setup again.
	 */
	public static void dispose()
	{
		if(Instance != null)
		{			
			Instance.mHelper.dispose();
			Instance.mHelper = null;
			
			Instance = null;
		}
	}
	
	/**
	 * Runs FinishBuy on the UI thread; isBuy is not passed on.
	 */
	public void finishBuyGame(final int stindex, final boolean isBuy)
	{
		  MainActivity.activity.runOnUiThread(new Runnable()
          {
              @Override
              public void run()
              {                  	
                  MainActivity.activity.FinishBuy(stindex);
              }
          });
	}
}
