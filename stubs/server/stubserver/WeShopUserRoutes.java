package stubserver;

/** The stand-in server's calls for one area of the app (see StubServer). */
final class WeShopUserRoutes
{
	static void register(StubServer server)
	{
	}
}
