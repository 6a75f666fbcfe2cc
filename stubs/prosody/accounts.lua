-- Prints "name password", one line for each XMPP account the chat needs, from the backend
-- stand-in's seed data (the JSON file given as the first argument): each user in "users"
-- (app id 001) and each customer-service account in "customer_service" (app id 002). The app
-- logs in as md5hex(userId + "im.app.example" + appid) with the password userId + "`" + appid.
-- Run with the Lua of Debian's prosody package, whose libraries it uses.

package.path = "/usr/lib/prosody/?.lua;" .. package.path;
package.cpath = "/usr/lib/prosody/?.so;" .. package.cpath;
local json = require "util.json";
local hashes = require "util.hashes";

local domain = "im.app.example";

local file = assert(io.open(arg[1]));
local data = assert(json.decode(file:read("a")));
file:close();

local function account(user_id, appid)
	user_id = tostring(user_id);
	print(hashes.md5(user_id .. domain .. appid, true), user_id .. "`" .. appid);
end

for _, user in ipairs(data.users or {}) do
	account(user.user_id, "001");
end
for _, cs in ipairs(data.customer_service or {}) do
	account(cs.id, "002");
end
