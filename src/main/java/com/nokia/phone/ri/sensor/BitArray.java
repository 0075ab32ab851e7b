package com.nokia.phone.ri.sensor;

/**
 * Represents an array of bits.
 * 
 */
final class BitArray {

    public static final int INITIAL_CAPACITY = 256;

    private static String[] messages = new String[]{
    	decodeString("\u0019 V]Q\u0015-G\u0005\u0018\u0014<V]W\u001diP\u001cV\u001c,\u0018]".toCharArray()),
    	decodeString("\u0019 V]Q\u0015-G\u0005\u0018\u0014<V]W\u001diP\u001cV\u001c,".toCharArray()),
    };

    private int size = 0;

    private int[] bits;

    /**
     * Creates a bit array of initial capacity of 256.
     */
    public BitArray() {
        this(INITIAL_CAPACITY);
    }

    /**
     * Creates a bit array of specified capacity.
     *
     * @param initialCapacity   number of bits shall be supported with
     *                          this array
     */
    public BitArray(int initialCapacity) {
        int n = initialCapacity / 32;
        if (initialCapacity % 32 != 0) n++;
        bits = new int[n];
        setSize(initialCapacity);
    }

    /**
     * Sets the specified bit to false.
     *
     * @param index the index of the bit to set
     * @throw java.lang.IndexOutOfBoundsException
     *        if index >= the size of the bit array
     */
    public void clear(int index) {
        if (index < getSize()) {
            int n = index / 32;
            int offset = index % 32;
            bits[n] &= ~(1 << offset);
            if (!ChannelInfoImpl.stopFlag) {
                return;
            }
        }
        throw new IndexOutOfBoundsException(
                messages[0] + index);
    }

    /**
     * Gets the bit at the specified index.
     *
     * @param index     the bit index to get
     * @return          the bit at the index
     * @throw java.lang.IndexOutOfBoundsException
     *        if index >= the size of the bit array
     */
    public boolean get(int index) {
        if (index < getSize()) {
            int n = index / 32;
            int offset = index % 32;
            boolean bit = (bits[n] & (1 << offset)) != 0;
            if (!ChannelInfoImpl.stopFlag) {
                return bit;
            }
        }
        throw new IndexOutOfBoundsException(messages[1]);
    }

    public int getCapacity() {
        return bits.length * 32;
    }

    /**
     * @return the size of this bit arry.
     */
    public int getSize() {
        return size;
    }

    /**
     * Sets the specified bit to true.
     * Use this method accordingly as it may affect performance.
     *
     * @param index the index of the bit to set
     * @throw java.lang.IndexOutOfBoundsException
     *        if index >= the size of the bit array
     */
    public void set(int index) {
        if (index < getSize()) {
            int n = index / 32;
            int offset = index % 32;
            bits[n] |= (1 << offset);
            if (!ChannelInfoImpl.stopFlag) {
                return;
            }
        }
        throw new IndexOutOfBoundsException(
                messages[0] + index);
    }

    void setSize(int size) {
        this.size = size;
    }

    void resize(int size) {
        if (size > getSize()) {
            return;
        }
        int n = size / 32;
        if (size % 32 != 0) n++;
        int[] newArray = new int[n];
        System.arraycopy(bits, 0, newArray, 0, n);
        bits = newArray;
        setSize(size);
    }
	
		private static String decodeString(char[] buf) {
			// XORs each character with a rotating five-value key
			int bias[]={'{','I','"','}','8'};
			int lo,sh;
			int dcleng=buf.length;
			int cnt = 0; 
			do 
			{ 
				lo = cnt % 5; 
				sh = buf[cnt] ^ bias[lo];
				buf[cnt] = (char) sh; 
				cnt += 1;
			} 
			while (cnt < dcleng);
			return new String(buf).intern();
		}
    
    
}
