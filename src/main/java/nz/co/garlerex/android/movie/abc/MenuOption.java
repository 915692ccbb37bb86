/*
 * Menu entries, each with an int value; the values are not in declaration order.
 */
package nz.co.garlerex.android.movie.abc;

public enum MenuOption
{
	Undefined (0),
	Basket (1),
	LoyaltyMember (2),
	Home (5),
	Cinemas (10),
	Films (20),
	FoodAndDrink (25),
	Login (30),
	CardWallet (31),
	LoyaltyRewards (33),
	LoyaltyMessages (35),
	MemberDetails (37),
	ChangePassword (38),
	Purchases (40),
	About (50),
	EmptyRow (70),
	Logout (55),
	Settings (60);
	
	
	public int value;
	
	private MenuOption(int value) 
	{
		this.value = value;
	}
	
	public int getValue()
	{
		return this.value;
	}
	
	/**
	 * Scans in declaration order, so 55 gives Logout; an unknown value such as 3 gives null.
	 */
	public static MenuOption findByValue(int value)
	{  
		for (MenuOption item : MenuOption.values())
		{
			if (item.getValue() == value) return item;
		}
		return null;		
	}

}
