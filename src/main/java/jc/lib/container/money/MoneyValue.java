package jc.lib.container.money;

public abstract class MoneyValue {
	
	/**
	 * Amount held in whole cents; it may be negative.
	 */
	protected long mCents;

	/**
	 * 
	 * @param pCents the amount of cents, this money represents
	 */
	public MoneyValue(long pCents) {
		mCents = pCents;
	}
	
	/**
	 * Creates a new MoneyValue according to a string representation
	 * @param pMoney like 00.15 (as in 15 cents)
	 */
	public MoneyValue(String pMoney) {
		// This runs before the subclass constructor body, so parsers must not rely on subclass
		// fields.
		mCents = parseMoneyValue(pMoney);
	}
	
	public long getCents() {
		return mCents;
	}
	
	public void add(MoneyValue pOther) {
		mCents += pOther.mCents;
	}
	
	public void subst(MoneyValue pOther) {
		mCents -= pOther.mCents;
	}
	
	/**
	 * Reads a string into cents
	 * @param pMoney 0.20 or 0,20, supports . and , and will throw a NumberFormatException if anything would go wrong.
	 * @return the amount in cents
	 */
	abstract long parseMoneyValue(String pMoney);

	@Override
	abstract public String toString();
	
}
