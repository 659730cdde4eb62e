package testJava;

import java.security.MessageDigest;

public class Test {
	
	public static void main(String [] args ) {
		
		
		
		
		
		
	}
	
	public byte[] getSHA256Hash(byte[] data) 
	  {
	    MessageDigest shaCode;
	    try 
	    {
	        shaCode = MessageDigest.getInstance("SHA-256");
	        shaCode.update(data);
	    } 
	    catch (Exception e) 
	    {
	        e.printStackTrace();
	        // An empty array marks failure, since a SHA-256 digest is always 32 bytes.
	        return new byte[0];
	    }
	    return shaCode.digest();
	}
}
