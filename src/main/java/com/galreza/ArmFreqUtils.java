/*
 * Reads and writes CPU, DDR and GPU frequency controls through fixed sysfs and procfs paths for
 * cpu0, for cpu4 and for one GPU devfreq device. Every write goes through PMwriteFile, which
 * retries while a node exists but is not yet writable. Reads either open the node directly and
 * join its lines, or go through HwitManager.HwitReadStringFromFile. In the Linux cpufreq and
 * devfreq interfaces a set-speed value takes effect under the userspace governor, so the matching
 * governor write belongs before setSpeedFreq, setBigSpeedFreq or setGpuFreq. GPU calls act only
 * when the ro.board.platform property, read at class load, equals rk3399.
 */
package com.galreza;

import android.os.SystemProperties;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ArmFreqUtils {

	private static final String TAG = "ArmFreqUtils";
	
	/**
	 * Governor names as written to and read from the governor nodes; the isFix checks compare
	 * against the same userspace text written as a literal.
	 */
	public static final String USERSPACE_MODE = "userspace";
	public static final String INTERACTIVE_MODE = "interactive";
	
	/**
	 * cpu0 nodes; the getters that read these files return empty or zero results when a node is
	 * absent rather than throwing.
	 */
	private static File frequenciesFile = new File("/sys/devices/system/cpu/cpu0/cpufreq/scaling_available_frequencies");
	private static File cur_freqFile = new File("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
	private static String str_governor_freqFile = "/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor";
	private static File governor_freqFile = new File(str_governor_freqFile);
	private static File setspeed_freqFile = new File("/sys/devices/system/cpu/cpu0/cpufreq/scaling_setspeed");
	
	/**
	 * Same node set for cpu4, used by the Big methods; unlike the GPU paths, nothing checks the
	 * platform before touching them.
	 */
	private static File rk3399_big_frequenciesFile = new File("/sys/devices/system/cpu/cpu4/cpufreq/scaling_available_frequencies");
	private static File rk3399_big_cur_freqFile = new File("/sys/devices/system/cpu/cpu4/cpufreq/scaling_cur_freq");
	private static String str_rk3399_big_governor_freqFile = "/sys/devices/system/cpu/cpu4/cpufreq/scaling_governor";
	private static File rk3399_big_governor_freqFile = new File(str_rk3399_big_governor_freqFile);
	private static File rk3399_big_setspeed_freqFile = new File("/sys/devices/system/cpu/cpu4/cpufreq/scaling_setspeed");
	
	private static File gpu3399_availableFreqsFile = new File("/sys/devices/platform/ff9a0000.gpu/devfreq/ff9a0000.gpu/available_frequencies");
	private static String str_gpu3399_governor = "/sys/devices/platform/ff9a0000.gpu/devfreq/ff9a0000.gpu/governor";
	private static File gpu3399_governor = new File(str_gpu3399_governor);
	private static File gpu3399_freqFile = new File("/sys/devices/platform/ff9a0000.gpu/devfreq/ff9a0000.gpu/userspace/set_freq");
	
	/**
	 * One procfs node shared by setDDRFreq for writing and getCurDDR for reading.
	 */
	private static File ddr_freqFile = new File("/proc/driver/ddr_ts");
	
    public static int GPU_AVAILABLE_FREQ_COUNT = 6;
    /**
     * Read once when the class loads; with the property unset it is the empty string, so every
     * rk3399 check fails and the GPU methods write nothing and return null or empty results.
     */
    public static String platform = SystemProperties.get("ro.board.platform", "");
    
    /**
     * Writes freq verbatim with no format check; throws FileNotFoundException when the node is
     * absent.
     */
    public static void setDDRFreq(String freq) throws FileNotFoundException, IOException
    {
    	PMwriteFile(ddr_freqFile, freq);
    }

	/**
	 * Returns true whenever it returns at all, so failure comes only as an exception. Each pass
	 * re-checks existence, so a node that disappears during the retries throws
	 * FileNotFoundException.
	 */
	private static boolean PMwriteFile(File pmfile,String value) throws FileNotFoundException,IOException
	{
		// Trace: the first pass leaves i at 9 and the tenth leaves it at 0, so a node that never
		// becomes writable gets nine 100 ms sleeps and throws IOException on the tenth pass.
		int i=10;
		// Ten passes, each sleeping 100 ms while the node exists but is not writable, so a caller
		// may block for about one second before the last pass throws.
		while(i-- > 0){
			if(!pmfile.exists()){
				throw new FileNotFoundException();
			}else if(!pmfile.canWrite()){
				if(i<=0){
					Log.e(TAG,pmfile.toString()+" can not write");
					throw new IOException();
				}
				else{
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						// An interrupted sleep is only printed; the loop keeps counting down.
						e.printStackTrace();
					}
					continue;//休眠100ms後，再試一次
				}
			}else
			{
				// FileOutputStream truncates the node and writes the string's bytes in the default
				// charset with no newline added; close runs in finally, so the stream is released
				// even if write throws.
				FileOutputStream os = new FileOutputStream(pmfile);
				try {
					os.write(value.getBytes());
				} finally {
					os.close();
				}
				break;
			}
		}
		return true;
	}
    /**
     * 设置ARM调速方式
     * @param mod:userspace,interactive;
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static void setGovernorMode(String mod) throws FileNotFoundException, IOException
    {
    	PMwriteFile(governor_freqFile, mod);
    }
    
    /**
     * 获取当前Arm 调速模式
     * @return string，symbol of governor 
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static String getGovernorMode() throws FileNotFoundException, IOException
    {
    	String mode;
    	// Reading goes through HwitManager with the path string rather than the File field, so
    	// this getter has no retry loop like the write path.
    	mode = HwitManager.HwitReadStringFromFile(str_governor_freqFile);
    	return mode;
    }
	/**
	 * True only for an exact, case-sensitive match with userspace; a null or empty mode, any other
	 * governor, or a read exception all give false.
	 */
	public static boolean isFixCpuFreq(){
		boolean isFix = false;
		try {
			String freqmode = getGovernorMode();
			// Reads the governor a second time to log it, so the node is read twice per call.
			Log.e(TAG,"getGovernorMode="+getGovernorMode());
			if(freqmode != null && !freqmode.isEmpty())
			{
				if(freqmode.equals("userspace"))
				{
					return true;
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return isFix;
	}
	
	public static void setSpeedFreq(int freq) throws FileNotFoundException, IOException{	
		// The frequency is sent as its decimal text; 816000 becomes the string 816000.
		PMwriteFile(setspeed_freqFile, String.valueOf(freq));
		
	}
	/**
	 * 获取ARM可用频率列表
	 * @return
	 */
	public static List<String> getAvailableFrequencies(){
		// Stays empty when the node is missing or an IOException occurs, so callers must handle an
		// empty list.
		List<String> frequencies = new ArrayList<String>();
		if(frequenciesFile.exists()){ 
			try {           
			FileReader fr = new FileReader(frequenciesFile);           
			BufferedReader br = new BufferedReader(fr);          
			StringBuilder sb = new StringBuilder();           
			String text = null;           
			// Lines are appended with no separator, so content spanning several lines is joined
			// into one string before splitting.
			while ((text = br.readLine()) != null) { 
				sb.append(text);          
				}           
			br.close();
			String temp = sb.toString();
			// split drops trailing empty strings, so a trailing space is harmless; 408000 600000
			// 816000 yields three tokens.
			String[] t1 = temp.split(" ");

			if(t1 != null && t1.length>0)
			{
				for(int i=0;i<t1.length;i++)
				{
					// Each token goes through Integer.valueOf and back to text, which normalizes
					// it; a non-numeric token, such as the empty one left by two adjacent spaces,
					// throws NumberFormatException, which the IOException handler does not catch.
					frequencies.add(""+Integer.valueOf(t1[i]));
				}
			}
			
			} catch (IOException e) { 
				Log.e(TAG, "IO Exception");        
			}
		}
			return frequencies; 
	}
	
	
	/**
	 * 获取ARM当前频率
	 * @return
	 */
	public static Integer getCurFrequencies(){
		// Zero is the result when the node is missing or reading fails.
		Integer frequencies = 0;
		if(cur_freqFile.exists()){ 
			try {           
			FileReader fr = new FileReader(cur_freqFile);           
			BufferedReader br = new BufferedReader(fr);          
			StringBuilder sb = new StringBuilder();           
			String text = null;           
			while ((text = br.readLine()) != null) { 
				sb.append(text);          
				}           
			br.close();
			String temp = sb.toString();
			// The whole content must be one decimal integer; surrounding whitespace or an empty
			// file makes Integer.valueOf throw NumberFormatException to the caller.
			frequencies = Integer.valueOf(temp);
			
			} catch (IOException e) { 
				Log.e(TAG, "IO Exception");        
			}
		}
			return frequencies; 
	}
	
	/*****************************************************************
	 * 以下接口为rk3399 big core的频率，策略，设置方式。
	 *****************************************************************/
    public static void setBigGovernorMode(String mod) throws FileNotFoundException, IOException
    {
    	// Same retrying write as setGovernorMode, aimed at the cpu4 governor node.
    	PMwriteFile(rk3399_big_governor_freqFile, mod);
    }
    
    /**
     * 获取当前Arm 调速模式
     * @return string，symbol of governor 
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static String getBigGovernorMode() throws FileNotFoundException, IOException
    {
    	String mode;
    	mode = HwitManager.HwitReadStringFromFile(str_rk3399_big_governor_freqFile);
    	return mode;
    }
	/**
	 * Same rule as isFixCpuFreq applied to the cpu4 governor, without the extra log read.
	 */
	public static boolean isFixBigCpuFreq(){
		boolean isFix = false;
		try {
			String freqmode = getBigGovernorMode();
			if(freqmode != null && !freqmode.isEmpty())
			{
				if(freqmode.equals("userspace"))
				{
					return true;
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return isFix;
	}
	
	public static void setBigSpeedFreq(int freq) throws FileNotFoundException, IOException{	
		PMwriteFile(rk3399_big_setspeed_freqFile, String.valueOf(freq));
		
	}
	/**
	 * 获取ARM可用频率列表
	 * @return
	 */
	public static List<String> getBigAvailableFrequencies(){
		// Same reading, splitting and Integer normalization as getAvailableFrequencies, over the
		// cpu4 node.
		List<String> frequencies = new ArrayList<String>();
		if(rk3399_big_frequenciesFile.exists()){ 
			try {           
			FileReader fr = new FileReader(rk3399_big_frequenciesFile);           
			BufferedReader br = new BufferedReader(fr);          
			StringBuilder sb = new StringBuilder();           
			String text = null;           
			while ((text = br.readLine()) != null) { 
				sb.append(text);          
				}           
			br.close();
			String temp = sb.toString();
			String[] t1 = temp.split(" ");
			
			if(t1 != null && t1.length>0)
			{
				for(int i=0;i<t1.length;i++)
				{
					frequencies.add(""+Integer.valueOf(t1[i]));
				}
			}
			} catch (IOException e) { 
				Log.e(TAG, "IO Exception");        
			}
		}
			return frequencies; 
	}
	
	
	/**
	 * 获取rk3399 big core当前频率
	 * @return
	 */
	public static Integer getBigCurFrequencies(){
		// Zero on a missing node or read failure; otherwise the content must parse as one integer.
		Integer frequencies = 0;
		if(rk3399_big_cur_freqFile.exists()){ 
			try {           
			FileReader fr = new FileReader(rk3399_big_cur_freqFile);           
			BufferedReader br = new BufferedReader(fr);          
			StringBuilder sb = new StringBuilder();           
			String text = null;           
			while ((text = br.readLine()) != null) { 
				sb.append(text);          
				}           
			br.close();
			frequencies = Integer.valueOf(sb.toString());
			
			} catch (IOException e) { 
				Log.e(TAG, "IO Exception");        
			}
		}
			return frequencies; 
	}
	/**
	 * Returns the node's text unparsed with lines joined, or the empty string when the node is
	 * missing or reading fails.
	 */
	public static String getCurDDR(){
		String frequencies="";
		if(ddr_freqFile.exists()){ 
			try {           
			FileReader fr = new FileReader(ddr_freqFile);           
			BufferedReader br = new BufferedReader(fr);          
			StringBuilder sb = new StringBuilder();           
			String text = null;           
			while ((text = br.readLine()) != null) { 
				sb.append(text);          
				}           
			br.close();
			frequencies = sb.toString();
			} catch (IOException e) { 
				Log.e(TAG, "IO Exception");        
			}
		}
			return frequencies; 
	}
	
	/*****************************************************************
	 * 以下接口为rk3399的GPU频率，策略，设置方式。
	 *****************************************************************/
	public static void openGpuEcho() throws FileNotFoundException, IOException{
	}
	
	/**
	 * Off rk3399 getGpuGovernorMode returns null, so this yields false there.
	 */
	public static boolean isFixGpuFreq(){
		boolean isFix = false;
		try {
			String freqmode = getGpuGovernorMode();
			if(freqmode != null && !freqmode.isEmpty())
			{
				if(freqmode.equals("userspace"))
				{
					return true;
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return isFix;
	}
	
    public static void setGpuGovernorMode(String mod) throws FileNotFoundException, IOException
    {
    	// On other platforms the call returns silently, with nothing written and no exception.
    	if(platform.equals("rk3399"))
    	{
    		PMwriteFile(gpu3399_governor, mod);
    	}
    }
    
    public static String getGpuGovernorMode() throws FileNotFoundException, IOException
    {
    	// Null, not an empty string, is what callers see on a non-rk3399 platform.
    	String mode = null;
    	
    	if(platform.equals("rk3399"))
    	{
    		mode = HwitManager.HwitReadStringFromFile(str_gpu3399_governor);
    	}
    	return mode;
    }
    
    public static void setGpuFreq(String freq) throws FileNotFoundException, IOException{	
		Log.e(TAG,"setGpuFreq,value="+freq);
		// The log line runs before the platform check, so it appears even when nothing is written.
		if(platform.equals("rk3399"))
		{
			PMwriteFile(gpu3399_freqFile, freq);
		}
	}
    
	/**
	 * Reads the same set_freq node that setGpuFreq writes and returns its text unparsed; the
	 * result is empty off rk3399 or when the node is missing.
	 */
	public static String getCurGpuFreq(){
		String frequencies="";
		if(platform.equals("rk3399") && gpu3399_freqFile.exists()){ 
			try {           
			FileReader fr = new FileReader(gpu3399_freqFile);           
			BufferedReader br = new BufferedReader(fr);          
			StringBuilder sb = new StringBuilder();           
			String text = null;           
			while ((text = br.readLine()) != null) { 
				sb.append(text);          
				}           
			br.close();
			frequencies = sb.toString();
			} catch (IOException e) { 
				Log.e(TAG, "IO Exception");        
			}
		}
			return frequencies; 
	}

	/**
	 * Unlike the CPU lists, tokens are kept as raw strings without Integer parsing, so an empty
	 * token from doubled spaces is added to the list rather than throwing.
	 */
	public static List<String> getAvailableGpuFreqs(){
		List<String> gpuFreqs = new ArrayList<String>();
		
		if(platform.equals("rk3399") && gpu3399_availableFreqsFile.exists()){
			try {           
			FileReader fr = new FileReader(gpu3399_availableFreqsFile);           
			BufferedReader br = new BufferedReader(fr);          
			StringBuilder sb = new StringBuilder();           
			String text = null;           
			while ((text = br.readLine()) != null) { 
				sb.append(text);          
				}           
			br.close();
			String temp = sb.toString();
			String[] t1 = temp.split(" ");
			Log.e(TAG,"temp="+t1.toString());
			if(t1 != null && t1.length>0)
			 {
				 for(int i=0;i<t1.length;i++)
				 {
					 gpuFreqs.add(t1[i]);
				 }
			 }

			
			} catch (IOException e) { 
				Log.e(TAG, "IO Exception");        
			}
		}
		return gpuFreqs;
	}
	
}
